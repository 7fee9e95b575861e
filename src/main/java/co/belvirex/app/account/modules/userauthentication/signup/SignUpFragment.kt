package co.belvirex.app.account.modules.userauthentication.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.modules.internalGraph
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

class SignUpFragment : Fragment() {

    private var fieldListener: ((String, String) -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<SignUpViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView, because the viewModels delegate reads
        // viewModelFactory the first time it is accessed. Reading it earlier would throw, since
        // the lateinit is still uninitialized.
        internalGraph().inject(this)
    }

    /**
     * Attaches a listener that receives the current email and password values
     * when this Fragment is detached.
     */
    fun attachFieldListener(listener: (String, String) -> Unit) {
        fieldListener = listener
    }

    /**
     * Touches viewModel, so the fragment must already be attached for the factory to be injected.
     */
    fun setPasswordFromSignIn(password: String) {
        viewModel.setPassword(TextFieldValue(password))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        // The keys must match the ones written in newInstance. A missing or mismatched entry
        // resolves to null through the safe cast instead of throwing.
        @Suppress("DEPRECATION")
        val product = arguments?.getSerializable("product") as? Storefront.Product
        @Suppress("DEPRECATION")
        val source = arguments?.getSerializable("source") as? AccountCreateSource
        @Suppress("DEPRECATION")
        val signedInEmail = arguments?.getSerializable("email") as? String

        // Delivered on every onCreateView, so recreating the view sends the launch context to the
        // same view model again.
        viewModel(
            SignUpUIContract.Event.LaunchContextReceived(
                product = product,
                source = source,
                signedInEmail = signedInEmail
            )
        )

        return ComposeView(context).apply {
            // Disposes the composition with the view tree's lifecycle, so it does not outlive the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                ScreenOverlays(
                    uiState = uiState,
                    onErrorDismissed = { viewModel(SignUpUIContract.Event.ErrorDialogDismissed) }
                )

                SignUpEventHandler(
                    uiState = uiState,
                    viewModel = viewModel
                )

                SignUpScreen(
                    uiState = uiState,
                    onEvent = viewModel,
                    view = viewModel
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after super.onDetach(), so the listener gets the values the view model holds at
        // detach time. A setter that was never called leaves this as a no-op.
        fieldListener?.invoke(viewModel.email.text, viewModel.password.text)
    }

    companion object {
        fun newInstance(
            source: AccountCreateSource?,
            sourceProduct: Storefront.Product? = null,
            email: String? = null
        ): SignUpFragment =
            SignUpFragment().apply {
                // A null source, product or email is still stored under its key and reads back as
                // null.
                arguments = Bundle().apply {
                    putSerializable("source", source)
                    putSerializable("product", sourceProduct)
                    putSerializable("email", email)
                }
            }
    }
}
