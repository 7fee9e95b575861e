/*
 * Defines the sign-up screen's contract: each user or launch Event is passed to an EventHandler
 * through invoke, and SignUpUIState holds the values that describe the screen.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import co.belvirex.app.R
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource

interface SignUpUIContract {

    sealed class Event {
        object KeyboardHidden : Event()
        object ErrorDialogDismissed : Event()
        /**
         * consentedForMarketing defaults to null, so a click can be sent with no consent value,
         * which differs from an explicit false.
         */
        data class SignUpClicked(val firstName: String,
                                 val lastName: String,
                                 val email: String,
                                 val password: String,
                                 val consentedForMarketing: Boolean? = null) : Event()
        data class LaunchContextReceived(val product: Storefront.Product?, val source: AccountCreateSource?, val email: String? = null) : Event()
        data class MarketingSwitchToggled(val newState: Boolean) : Event()
    }

    interface EventHandler {
        operator fun invoke(event: Event)
    }

    /**
     * Every field has a default, so SignUpUIState() is a not-loading, error-free state.
     */
    data class SignUpUIState(
        val isLoading: Boolean = false,
        val hideKeyboard: Boolean = false,
        val showFieldErrors: Boolean = false,
        val errorTitle: Int = R.string.account_creation,
        val errorMessage: String? = null,
        val marketingConsentState: MarketingConsentState? = null,
        val termsAndConditions: String? = null,
    )

    data class MarketingConsentState(
        val checked: Boolean = false
    )
}
