/*
 * Chooses a sign-in path from the Multipass configuration and then hands the returned customer to
 * the shared post-login step.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

/**
 * Signs a customer in with email and password: through the merchant's identity provider when the
 * Multipass integration is configured for it, else with the store, then runs the post-login steps.
 */
class AuthenticateUserUseCase @Inject constructor(
    private val onAuthenticationUseCase: OnAuthenticationUseCase,
    private val multipassIntegration: MultipassIntegration?,
    private val multipassMerchantIDPAuthenticateUserUseCase: MultipassMerchantIDPAuthenticateUserUseCase,
    private val shopifyAuthenticateUserUseCase: ShopifyAuthenticateUserUseCase
) {

    suspend operator fun invoke(email: String, password: String, source: AccountCreateSource?) {
        // orFalse turns a missing integration or a null answer into false, so without Multipass
        // the store path is taken.
        val customer = if (multipassIntegration?.isMerchantIDPConfigured().orFalse()) {
            multipassMerchantIDPAuthenticateUserUseCase(email, password)
        } else {
            shopifyAuthenticateUserUseCase(email, password)
        }
        // A null customer skips the post-login step and the call returns normally. Exceptions from
        // either sign-in use case are not caught here and reach the caller.
        customer?.let { onAuthenticationUseCase(it, source) }
    }
}
