/*
 * Login screen fragment that uses the hosting activity's AccountViewModel. It forwards each edit
 * of the email and password fields to the view model. On a login tap it sends both field values
 * together with the account creation source. It also observes the view model's email-and-password
 * pair and writes those values into the fields. The source has to be supplied through newInstance,
 * which stores it under the "source" key that the click handler reads back.
 */
package co.belvirex.app.account.modules.userauthentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import co.belvirex.app.account.databinding.FragmentLoginBinding
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setDefaultRippleTint
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.setupObserver
import com.belvirex.tracker.events.AccountCreateSource

class LoginFragment : BaseFragmentBinding<FragmentLoginBinding>() {

    companion object {
        /**
         * A null source is stored as a null entry, and the later read then yields null.
         */
        fun newInstance(source: AccountCreateSource?) = LoginFragment().apply {
            arguments = Bundle().apply {
                putSerializable("source", source)
            }
        }
    }

    /**
     * The owner is the activity, not the fragment, so the view model is shared with the activity
     * and its other fragments and outlives this fragment's view.
     */
    private val viewModel: AccountViewModel by viewModels(
        ownerProducer = { activity as AppCompatActivity },
        factoryProducer = { viewModelFactoryProducer.invoke() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupEditText()
        registerObservers()
    }

    private fun registerObservers() {
        setupObserver(
            viewModel.emailAndPasswordLiveData to ::emailAndPasswordObserver
        )
    }

    private fun setupView() {
        binding.loginButton.setSafeOnClickListener {
            // Both fields are read from the views at tap time. The source is read again from the
            // arguments on each tap, and the safe cast gives null when it is missing or of another
            // type.
            val email = binding.emailAddressEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            val source = arguments?.getSerializable("source") as? AccountCreateSource
            viewModel.onLoginClicked(email, password, source)
        }
        binding.loginButton.setDefaultRippleTint()
    }

    private fun setupEditText() {
        binding.emailAddressEditText.afterTextChanged { viewModel.onEmailChanged(it) }
        binding.passwordEditText.afterTextChanged { viewModel.onPasswordChanged(it) }
    }

    private fun emailAndPasswordObserver(fields: Pair<String?, String?>) {
        // A null in either half of the pair clears that field, because setText(null) shows empty
        // text.
        binding.emailAddressEditText.setText(fields.first)
        binding.passwordEditText.setText(fields.second)
    }
}
