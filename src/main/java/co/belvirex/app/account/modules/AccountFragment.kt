/*
 * Hosts the account tab in a bare FrameLayout and swaps its content whenever the user loading
 * state changes. showContent decides by login state. A signed-in user gets a Compose My Account
 * screen, after any sign-in child fragment has been removed. A signed-out user gets a
 * UserAuthenticationFragment placed in the same container, whose id links the child fragment
 * manager to that layout.
 */
package co.belvirex.app.account.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.R
import co.belvirex.app.account.modules.myAccount.MyAccountScreen
import co.belvirex.app.account.modules.myAccount.MyAccountViewModel
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment
import co.belvirex.app.account.modules.userauthentication.viewModelFactoryProducer
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The account tab (route account?source=): My Account for a signed-in customer, else the sign-in
 * screen with the route's source, which gives way to My Account once the customer is loaded.
 */
class AccountFragment : BaseFragment() {

    /**
     * Scoped to this fragment's ViewModelStore. The fragment initialises it when showing My
     * Account and forwards every resume to it.
     */
    private val myAccountViewModel: MyAccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.accountContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission runs showContent again, so that method must tolerate repeated calls with
        // no change in state.
        setupObserver(UserRepository.userLoadingStateLiveData) { showContent(view as ViewGroup) }
    }

    override fun onResume() {
        super.onResume()
        myAccountViewModel.onResume()
    }

    private fun showContent(container: ViewGroup) {
        val signIn = childFragmentManager.findFragmentById(container.id)
        // A signed-out user whose sign-in fragment is already in place matches neither branch, so
        // the existing screen is left as it is.
        if (UserRepository.isUserLoggedIn) {
            // A ComposeView as the first child means My Account is already shown. Returning here
            // avoids stacking a second screen on repeated emissions.
            if (container.getChildAt(0) is ComposeView) return
            // commitNow removes the sign-in fragment and its view synchronously, before the
            // ComposeView is added to the same container.
            signIn?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
            myAccountViewModel.initialize()
            container.addView(ComposeView(requireContext()).apply {
                setContent {
                    BelvirexTheme {
                        MyAccountScreen(context, rememberNavController(), model = myAccountViewModel)
                    }
                }
            })
        } else if (signIn == null) {
            // Clears a ComposeView left from an earlier signed-in state before the sign-in
            // fragment takes the container.
            container.removeAllViews()
            // The sign-in screens share the activity's AccountViewModel, made here with the
            // account graph's factory.
            ViewModelProvider(requireActivity(), viewModelFactoryProducer())[AccountViewModel::class.java]
            val fragment = UserAuthenticationFragment.newInstance(null).apply {
                // The source is copied only when newInstance has set an arguments bundle. A route
                // with no source stores null.
                arguments?.putString("source", this@AccountFragment.arguments?.getString("source"))
            }
            childFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
