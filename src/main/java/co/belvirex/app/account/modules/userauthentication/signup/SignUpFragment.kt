/*
 * Hosts a Compose sign-up form inside a Fragment and passes user input and events to
 * SignUpViewModel. onCreateView reads the product, source and email arguments and sends them to
 * the view model as a LaunchContextReceived event. It then builds a ComposeView that collects
 * uiState and draws three layers in turn: an error dialog or loading overlay, a one-shot
 * keyboard-hide effect, and the form. The form reads field text straight from the view model and
 * writes it back through setter objects built from the view model's refs. When the Fragment
 * detaches, the last email and password are handed to any listener set with attachFieldListener.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.modules.internalGraph
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonuicompose.BelvirexSupportedPreviews
import co.belvirex.commonuicompose.LoremIpsumVaried
import co.belvirex.commonuicompose.components.BelvirexCard
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.BelvirexSwitch
import co.belvirex.commonuicompose.components.ClickableTextWithUrl
import co.belvirex.commonuicompose.components.FullScreenLoading
import co.belvirex.commonuicompose.components.MediumButton
import co.belvirex.commonuicompose.components.SignUpField
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.BelvirexTypography
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.shopify.buy3.Storefront
import javax.inject.Inject

class SignUpFragment : Fragment() {

    /**
     * Set by attachFieldListener and invoked only in onDetach; stays null, and nothing is
     * reported, if no listener was attached.
     */
    private var fieldListener: ((String, String) -> Unit)? = null

    /**
     * Filled by internalGraph().inject in onAttach. Any read of viewModel before that throws,
     * because the factory lambda below reads this lateinit field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so every caller (setPasswordFromSignIn, onCreateView,
     * onDetach) must run after onAttach.
     */
    private val viewModel by viewModels<SignUpViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreateView or setPasswordFromSignIn first touch
        // viewModel.
        internalGraph().inject(this)
    }

    /**
     * Attaches a listener that receives the current email and password values
     * when this Fragment is detached.
     */
    fun attachFieldListener(listener: (String, String) -> Unit) {
        // A second call replaces the earlier listener; only the latest one is invoked.
        fieldListener = listener
    }

    /**
     * Writes straight into the view model's password state, which the form reads, so the value
     * appears in the password field on the next composition.
     */
    fun setPasswordFromSignIn(password: String) {
        viewModel.password = TextFieldValue(password)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        @Suppress("DEPRECATION")
        val product = arguments?.getSerializable("product") as? Storefront.Product
        @Suppress("DEPRECATION")
        val source = arguments?.getSerializable("source") as? AccountCreateSource
        @Suppress("DEPRECATION")
        val signedInEmail = arguments?.getSerializable("email") as? String

        // Runs on every view creation, so the view model gets this event again whenever the view
        // is rebuilt, for example after a return from the back stack.
        viewModel(
            SignUpUIContract.Event.LaunchContextReceived(
                product = product,
                source = source,
                email = signedInEmail
            )
        )

        return ComposeView(context).apply {
            // Ties disposal of the composition to the view's lifecycle owner rather than to window
            // detachment, so the content survives the view being detached and reattached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The same uiState snapshot is passed to all three composables below, so the
                // overlay, the keyboard effect and the form stay in sync on each recomposition.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                ScreenOverlays(
                    state = uiState,
                    onDialogDismiss = { viewModel(SignUpUIContract.Event.ErrorDialogDismissed) }
                )

                SignUpEventHandler(
                    state = uiState,
                    eventHandler = viewModel
                )

                SignUpScreen(
                    state = uiState,
                    viewModel = viewModel,
                    eventHandler = viewModel
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Reads the view model after super.onDetach. This works because the view model is already
        // created and cached by that point.
        fieldListener?.invoke(viewModel.email.text, viewModel.password.text)
    }

    companion object {
        /**
         * Any argument may be null. onCreateView then reads it back as null and passes null in
         * LaunchContextReceived.
         */
        fun newInstance(
            source: AccountCreateSource?,
            sourceProduct: Storefront.Product? = null,
            email: String? = null
        ): SignUpFragment =
            SignUpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("source", source)
                    putSerializable("product", sourceProduct)
                    putSerializable("email", email)
                }
            }
    }
}

@Composable
fun ScreenOverlays(
    state: SignUpUIContract.SignUpUIState,
    onDialogDismiss: () -> Unit,
    context: Context = LocalContext.current
) {
    // A non-null errorMessage takes priority, so the loading overlay is hidden while an error is
    // shown, even if isLoading is also true.
    if (state.errorMessage != null) {
        // Keyed on title, message and context. If any of them changes, the old dialog is dismissed
        // in onDispose and a new one is shown. When errorMessage becomes null, the effect leaves
        // composition and its dialog is dismissed.
        DisposableEffect(state.errorTitle, state.errorMessage, context) {
            // Both the OK button and a back-press or outside-tap cancel report onDialogDismiss.
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(state.errorTitle)
                .setMessage(state.errorMessage)
                .setPositiveButton(android.R.string.ok) { _, _ -> onDialogDismiss() }
                .setOnCancelListener { onDialogDismiss() }
                .show()
            // dismiss() does not trigger the cancel listener, so closing the dialog this way does
            // not call onDialogDismiss a second time.
            onDispose { dialog.dismiss() }
        }
    } else if (state.isLoading) {
        FullScreenLoading()
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignUpEventHandler(
    state: SignUpUIContract.SignUpUIState,
    eventHandler: SignUpUIContract.EventHandler
) {
    // HIDE KEYBOARD
    val keyboardController = LocalSoftwareKeyboardController.current
    if (state.hideKeyboard) {
        // Keyed on Unit, so the effect runs once each time hideKeyboard turns true and this branch
        // enters composition. It does not rerun while the flag stays true.
        LaunchedEffect(Unit) {
            keyboardController?.hide()
            // Sent even when no keyboard controller is available, so the view model can clear
            // hideKeyboard. Clearing it also lets a later true value run the effect again.
            eventHandler(SignUpUIContract.Event.KeyboardHidden)
        }
    }
}

@Composable
fun SignUpScreen(
    state: SignUpUIContract.SignUpUIState,
    viewModel: SignUpViewModel,
    eventHandler: SignUpUIContract.EventHandler,
    modifier: Modifier = Modifier
) {
    BelvirexSurface(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The field values come from the view model's own state rather than from uiState,
            // while consent and terms text come from uiState.
            SignUpScreenContent(
                firstName = viewModel.firstName,
                firstNameChanged = FirstNameSetter(viewModel.signUpFirstNameRef()),
                lastName = viewModel.lastName,
                lastNameChanged = LastNameSetter(viewModel.signUpLastNameRef()),
                email = viewModel.email,
                emailChanged = EmailSetter(viewModel.signUpEmailRef()),
                password = viewModel.password,
                passwordChanged = PasswordSetter(viewModel.signUpPasswordRef()),
                onCtaClick = SignUpSubmitHandler(eventHandler),
                marketingConsentState = state.marketingConsentState,
                onOptInClick = MarketingToggleHandler(eventHandler),
                termsAndConditions = state.termsAndConditions
            )
        }
    }
}

@Composable
fun SignUpScreenContent(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    onCtaClick: (String, String, String, String, Boolean?) -> Unit,
    marketingConsentState: SignUpUIContract.MarketingConsentState?,
    onOptInClick: (Boolean) -> Unit,
    termsAndConditions: String?,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    // Holds the direction for the next Tab press. It is Next by default and Exit while the
    // create-account button has focus.
    var focusDirection by remember { mutableStateOf(FocusDirection.Next) }
    val largeSpacing = BelvirexTheme.spacing.grid.large
    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                // Only Tab key-down is consumed, by returning true, so Tab moves focus just once
                // per press. Key-up and all other keys pass through to the focused child.
                if (it.type == KeyEventType.KeyDown && it.key == Key.Tab) {
                    focusManager.moveFocus(focusDirection)
                    true
                } else {
                    false
                }
            }
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexCard(modifier = Modifier.padding(top = BelvirexTheme.spacing.grid.extraSmall)) {
            SignUpField(
                firstName,
                firstNameChanged,
                lastName,
                lastNameChanged,
                email,
                emailChanged,
                password,
                passwordChanged
            )
        }
        // When the consent state is null, no opt-in switch is drawn and the submit callback gets
        // null as its last argument.
        marketingConsentState?.let {
            OptInSection(
                isChecked = it.checked,
                onCheckedChanged = onOptInClick,
                modifier = Modifier.padding(top = largeSpacing)
            )
        }
        val ctaLabel = stringResource(co.belvirex.app.R.string.onboarding_create_account)
        // Rebuilt on each recomposition, so a click sends the text values from the latest
        // composition.
        val onClick = {
            onCtaClick(
                firstName.text,
                lastName.text,
                email.text,
                password.text,
                marketingConsentState?.checked
            )
        }
        MediumButton(
            modifier = Modifier
                .onFocusChanged {
                    // Lets Tab move focus out of the form from the button instead of cycling on to
                    // another element inside it.
                    focusDirection = if(it.isFocused) FocusDirection.Exit else FocusDirection.Next
                }
                .align(Alignment.CenterHorizontally),
            text = ctaLabel,
            onClick = onClick
        )
        // Terms text is drawn only when it is non-null and non-empty.
        termsAndConditions?.takeIf { it.isNotEmpty().orFalse() }?.let { terms ->
            val context = LocalContext.current
            val spanStyle: SpanStyle = BelvirexTheme.typography.supportingText.toSpanStyle()
            ClickableTextWithUrl(
                htmlText = terms,
                spanStyle = spanStyle,
                urlSpanStyle = spanStyle.copy(textDecoration = TextDecoration.Underline),
                textStyle = BelvirexTheme.typography.supportingText.copy(
                    color = BelvirexTheme.colors.textColors.secondaryText,
                    textAlign = TextAlign.Center
                )
            ) {
                // Opens the link passed to this callback in a web view activity, using the
                // composition's context.
                WebViewNavigator.openWebViewActivity(context, it)
            }
        }
    }
}

@Composable
fun OptInSection(
    isChecked: Boolean, onCheckedChanged: (Boolean) -> Unit, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Both labels come from string resources, so OptInSection always shows the same fixed
        // wording.
        OptInSwitch(
            isChecked, onCheckedChanged, stringResource(co.belvirex.app.R.string.get_exclusive_discounts), stringResource(co.belvirex.app.R.string.sign_up_for_updates_via_email_unsubscribe_anytime)
        )
    }
}

@Composable
fun OptInSwitch(
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    primaryText: String,
    secondaryText: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The switch is stateless here: it shows `checked` and reports taps through
        // onCheckedChanged, leaving the caller to hold the value.
        BelvirexSwitch(checked, onCheckedChanged, Modifier)
        // Horizontal padding is applied on both sides of an empty Spacer, so the gap is twice the
        // small spacing. For example, a small spacing of 8dp gives a 16dp gap.
        Spacer(modifier = Modifier.padding(horizontal = BelvirexTheme.spacing.grid.small))
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The styles come from a new BelvirexTypography rather than BelvirexTheme.typography.
            // The text colors still come from the theme.
            Text(
                text = primaryText,
                color = BelvirexTheme.colors.textColors.primaryText,
                style = BelvirexTypography().mainText
            )
            // Drawn under the primary text in the theme's secondary text color.
            Text(
                text = secondaryText,
                color = BelvirexTheme.colors.textColors.secondaryText,
                style = BelvirexTypography().labelText
            )
        }
    }
}

@BelvirexSupportedPreviews
@Composable
private fun SignUpUsingScaffoldPreview() = BelvirexTheme {
    // Null consent state and terms hide the opt-in section and terms text, leaving only the field
    // card and the button.
    SignUpScreenContent(
        firstName = TextFieldValue(),
        firstNameChanged = {},
        lastName = TextFieldValue(),
        lastNameChanged = {},
        email = TextFieldValue(),
        emailChanged = {},
        password = TextFieldValue(),
        passwordChanged = {},
        onCtaClick = { _, _, _, _, _ -> },
        marketingConsentState = null,
        onOptInClick = {},
        termsAndConditions = null
    )
}


@BelvirexSupportedPreviews
@Composable
private fun SignUpDialogPreview(@PreviewParameter(LoremIpsumVaried::class) str: String) {
    BelvirexTheme {
        // A non-null errorMessage makes ScreenOverlays take the dialog branch. The varied text
        // lengths test how the dialog handles long and short messages.
        val state = SignUpUIContract.SignUpUIState(errorMessage = str)
        ScreenOverlays(state = state, onDialogDismiss = SignUpDialogPreviewAction)
    }
}

@BelvirexSupportedPreviews
@Composable
private fun OptInCopyPreview() {
    // Local remembered state stands in for the caller's state, so the switch toggles in
    // interactive preview.
    var checked by remember { mutableStateOf(false) }
    OptInSwitch(
        checked = checked, onCheckedChanged = { checked = it }, primaryText = stringResource(co.belvirex.app.R.string.get_exclusive_discounts),
        secondaryText = stringResource(co.belvirex.app.R.string.sign_up_for_updates_via_email_unsubscribe_anytime)
    )
}

@Composable
private fun OptInPreview(@PreviewParameter(LoremIpsumVaried::class) str: String) {
    var checked by remember { mutableStateOf(false) }
    // The same string is used for both lines, so wrapping can be checked at each provided length.
    OptInSwitch(
        checked = checked, onCheckedChanged = { checked = it }, primaryText = str,
        secondaryText = str
    )
}
