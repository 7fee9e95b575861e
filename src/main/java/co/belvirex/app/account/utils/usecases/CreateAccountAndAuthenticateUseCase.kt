/*
 * Picks the sign-up route once per call from the optional Multipass integration, then runs the
 * shared tail: email capture, then the post-login use case only when a customer came back. The
 * Multipass route receives only the name, email and password, so source, sourceProduct and the
 * marketing consent reach the store route alone. The post-login step gets the source as passed,
 * null included, not the account-page default that the store route receives.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import com.shopify.buy3.Storefront
import javax.inject.Inject

/**
 * Creates an account and signs it in: through the merchant's identity provider when the Multipass
 * integration can create accounts, else with the store; then hands the e-mail to tracking and runs
 * the post-login steps.
 */
class CreateAccountAndAuthenticateUseCase @Inject constructor(
    private val onAuthenticationUseCase: OnAuthenticationUseCase,
    private val shopifyCreateUserAndAuthenticateUseCase: ShopifyCreateUserAndAuthenticateUseCase,
    private val multipassIntegration: MultipassIntegration?,
    private val multipassMerchantIDPCreateUserAndAuthenticateUseCase: MultipassMerchantIDPCreateUserAndAuthenticateUseCase,
    private val captureEmailForTrackingUseCase: CaptureEmailForTrackingUseCase
) {

    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource?,
        sourceProduct: Storefront.Product?,
        consentedForMarketing: Boolean
    ) {
        // A missing integration gives null, which orFalse turns into false, so the store route
        // runs.
        val customer = if (multipassIntegration?.isMerchantIDPAccountCreationConfigured().orFalse()) {
            multipassMerchantIDPCreateUserAndAuthenticateUseCase(firstName, lastName, email, password)
        } else {
            // A sign-up with no named source counts as one from the account page, the source
            // BaseActivity's login uses.
            shopifyCreateUserAndAuthenticateUseCase(
                firstName, lastName, email, password, source ?: AccountCreateSource.account_page, sourceProduct, consentedForMarketing
            )
        }
        // Runs on both routes, even when no customer came back.
        captureEmailForTrackingUseCase(email)
        customer?.let { onAuthenticationUseCase(it, source) }
    }
}
