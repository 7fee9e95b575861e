/*
 * Shows either a sign-up or a login child fragment on one screen and lets the user switch between
 * them, driven by an AccountViewModel shared with the hosting activity. In onViewCreated the
 * fragment reads its arguments and hands the sign-up flag to the view model, whose
 * isSignUpLiveData then calls setupFragments to replace the child and set the swap texts. Other
 * observed streams drive the progress bar, alert dialogs, the forgot-password input dialog, the
 * logo and a background web view. While loading, the progress bar also makes the activity window
 * ignore touches, and that flag is cleared again when loading ends and in onDestroy.
 */
package co.belvirex.app.account.modules.userauthentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.databinding.FragmentUserAuthenticationBinding
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpFragment
import co.belvirex.app.account.utils.poko.AuthenticationDialogData
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.navigation.BackgroundWebViewNavigator
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonui.databinding.DialogInputBinding
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource

class UserAuthenticationFragment : BaseFragmentBinding<FragmentUserAuthenticationBinding>() {

    // Shared with the hosting activity
    private val viewModel: AccountViewModel by viewModels(
        ownerProducer = { activity as AppCompatActivity },
        factoryProducer = { ViewModelProvider.NewInstanceFactory() },
    )

    /**
     * Set in onAttach only when the host context implements AccountListener, otherwise null, so
     * the onShowSignUp and onShowLogin notifications are silently skipped.
     */
    private var listener: AccountListener? = null

    /**
     * Holds the binding returned by DialogHelper.inputDialog so onPause can reach its input field;
     * set back to null in onDestroyView.
     */
    private var inputDialogBinding: DialogInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserAuthenticationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processArguments()
        setupView()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? AccountListener
    }

    override fun onDestroyView() {
        // Hides the keyboard before the view hierarchy is torn down.
        activity?.hideKeyboard()
        inputDialogBinding = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the touch block set by showLoadingDialog, so the window does not stay untouchable
        // if the fragment goes away while loading is shown.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onPause() {
        super.onPause()
        dismissDialogKeyboard()
    }

    private fun processArguments() {
        // Bundle.getBoolean returns false for a missing key, so this is null only when arguments
        // is null; a newInstance call without isSignUp ends up as false here.
        val isSignUp = arguments?.getBoolean("isSignUp")

        viewModel.onUserAuthenticationCreated(isSignUp)
    }

    private fun setupFragments(isSignUp: Boolean) {
        // The source may arrive either as a serialized enum or as its name
        val source =
            (arguments?.getSerializable("source") as? AccountCreateSource
                ?: try {
                    // A missing or unknown name makes valueOf throw IllegalArgumentException,
                    // which is caught below and leaves source null.
                    AccountCreateSource.valueOf(arguments?.getString("source") ?: "")
                } catch (e: IllegalArgumentException) {
                    null
                })


        // Pre-fills the sign-up email with the first element of the shared email and password
        // pair, which the sign-up field listener below keeps up to date.
        val fragment = if (isSignUp) {
            SignUpFragment.newInstance(
                source = source,
                sourceProduct = arguments?.getSerializable("product") as? Storefront.Product,
                email = viewModel.emailAndPasswordLiveData.value?.first,
            )
        } else {
            LoginFragment.newInstance(
                source,
            )
        }

        // Every emission of isSignUpLiveData replaces the current child in containerView with a
        // new instance.
        childFragmentManager.beginTransaction()
            .replace(
                co.belvirex.app.account.R.id.containerView,
                fragment,
            )
            .runOnCommit {
                // Runs after the transaction is committed. Here the new SignUpFragment gets its
                // field listener and the stored password, and the host is told which form is
                // shown.
                if (isSignUp) {
                    (fragment as? SignUpFragment)?.let { signUpFragment ->
                        signUpFragment.attachFieldListener { email, password ->
                            viewModel.emailAndPasswordLiveData.postValue(Pair(email, password))
                        }
                        // Carries a password already kept in the shared pair into the new sign-up
                        // form; nothing is set when the pair or its password is null.
                        viewModel.emailAndPasswordLiveData.value?.second?.let {
                            signUpFragment.setPasswordFromSignIn(
                                it
                            )
                        }
                    }
                    listener?.onShowSignUp()
                } else listener?.onShowLogin()
            }
            .commit()

        // Texts are updated right away rather than in runOnCommit, so they switch in the same call
        // that schedules the child swap.
        setupCurrentFragmentTexts(isSignUp)
    }

    private fun setupCurrentFragmentTexts(isSignUp: Boolean) {
        binding.apply {
            if (isSignUp) {
                fragmentSwapHintTextView.text =
                    getString(R.string.account_existing)

                fragmentSwapActionTextView.text =
                    getFormattedText(R.string.common_underlined_sign_in)

                textViewChangePassword.gone()
            } else {
                fragmentSwapHintTextView.text =
                    getString(R.string.account_does_not_exist)

                fragmentSwapActionTextView.text =
                    getFormattedText(R.string.account_create_account_underlined)

                textViewChangePassword.visible()
            }
        }
    }

    /**
     * Parses the string resource as HTML in legacy mode, so markup inside the resource, such as
     * underlining, is kept in the resulting text.
     */
    private fun getFormattedText(resourceString: Int) =
        HtmlCompat.fromHtml(
            getString(resourceString),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )

    private fun setupObservers() {
        with(viewModel) {
            setupObserver(loadingLiveData to ::showLoadingDialog)
            // Each value of isSignUpLiveData rebuilds the child fragment and the swap texts.
            setupObserver(isSignUpLiveData to ::setupFragments)
            setupObserver(errorLiveData to ::errorHandler)
            setupObserver(appLogoLiveData to ::setupAppLogo)
            // The email-sent event reuses errorHandler, so it appears as the same kind of alert
            // dialog as an error.
            setupObserver(emailSentDialogLiveEvent to ::errorHandler)
            // Binds the swap group's visibility directly to the event value through the property
            // setter reference.
            setupObserver(showSwapActionViewLiveEvent to (binding.swapGroup::isVisible)::set)
            setupObserver(showForgotPasswordSingleEvent to ::showForgotPasswordDialog)
            setupObserver(authenticationUrlLiveData to ::authenticationUrlObserver)
        }
    }

    private fun setupView() {
        binding.fragmentSwapActionTextView.setOnClickListener {
            viewModel.onSwapClicked()
        }
        binding.textViewChangePassword.setOnClickListener {
            viewModel.onForgotPasswordClicked()
        }
    }

    private fun errorHandler(dialogData: AuthenticationDialogData) {
        // GeneralDialogData carries a string resource id as its description, resolved here with
        // getString; ApiErrorDialogData already carries the message text.
        when (dialogData) {
            is AuthenticationDialogData.GeneralDialogData -> {
                showErrorDialog(
                    titleRes = dialogData.title,
                    message = getString(dialogData.description),
                )
            }

            is AuthenticationDialogData.ApiErrorDialogData -> {
                showErrorDialog(
                    titleRes = dialogData.title,
                    message = dialogData.description,
                )
            }
        }
    }

    private fun showErrorDialog(
        @StringRes titleRes: Int,
        message: String
    ) {
        // The activity can be null once the fragment is detached; in that case no dialog is shown.
        activity?.let {
            DialogHelper.showAlertDialog(
                activity = it,
                title = getString(titleRes),
                message = message
            )
        }
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            binding.progressBar.visible()
            // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touch input until the
            // loading state is turned off again.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.progressBar.gone()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun showForgotPasswordDialog(dialogData: ForgotPasswordDialogData) {
        activity?.let {
            // The returned binding is kept so dismissDialogKeyboard can reach the dialog's input;
            // the confirm action passes the entered text to the dialog data's positiveAction.
            inputDialogBinding = DialogHelper.inputDialog(
                activity = it,
                title = dialogData.message,
                positiveAction = dialogData.positiveMessage,
                backgroundImageUrl = dialogData.backgroundUrl,
                placeholderDrawable = dialogData.placeholderDrawable,
                placeholderText = dialogData.placeholderText,
                inputTextCenter = dialogData.hasCenteredText,
                dialogAction = { input -> dialogData.positiveAction(input) }
            )
        }
    }

    private fun setupAppLogo(logoUrl: String?) {
        // Passes this fragment as the owner of the image load together with the possibly null URL.
        binding.logoImageView.setUrlWithOwner(
            this,
            logoUrl,
            null,
        )
    }

    private fun dismissDialogKeyboard() =
        inputDialogBinding?.input?.let {
            // Hides the keyboard only when the dialog input currently has focus; nothing happens
            // if no input dialog was ever shown.
            if (it.hasFocus()) it.hideKeyboard()
        }

    private fun authenticationUrlObserver(url: String) {
        // Passes the application instance as the context, not the fragment's activity.
        BackgroundWebViewNavigator.openBackgroundWebView(url = url, context = BelvirexBaseApplication.getInstance())
    }

    companion object {

        fun newInstance(
            source: AccountCreateSource?,
            sourceProduct: Storefront.Product? = null,
            isSignUp: Boolean? = null,
        ) =
            UserAuthenticationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("source", source)
                    putSerializable("product", sourceProduct)
                    // The flag is stored only when it is given; otherwise processArguments later
                    // reads the missing key as false.
                    isSignUp?.let { putBoolean("isSignUp", it) }
                }
            }
    }

}
