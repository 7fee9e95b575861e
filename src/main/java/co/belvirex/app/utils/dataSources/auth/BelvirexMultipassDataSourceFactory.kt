/*
 * Turns an app sign-in into a URL that signs the store's web pages in. getDataSource builds a new
 * data source on every call and gives it whatever service the account feature provides for the
 * settings' Multipass integration. authenticate then sends the email and the UserToken's token
 * string to that service and returns the URL from its reply.
 */
package co.belvirex.app.utils.dataSources.auth

import co.belvirex.app.account.modules.InternalAccountFeature
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.auth.BelvirexMultipassRequest
import co.belvirex.commondomain.auth.BelvirexMultipassService
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG

/**
 * Signs the store's web pages in after an app sign-in.
 */
interface BelvirexMultipassDataSourceInterface {
    /** The URL that signs the web session in, or null when there is none to load. */
    suspend fun authenticate(email: String, token: UserToken): String?
}

/**
 * Gives the data source over the Belvirex multipass service of the settings' Multipass integration;
 * without that integration there is no service, and sign-in ends when the customer is loaded.
 */
object BelvirexMultipassDataSourceFactory {

    private class BelvirexMultipassDataSource(private val service: BelvirexMultipassService?) : BelvirexMultipassDataSourceInterface {
        // A failed hand-off is logged and leaves the web session signed out.
        override suspend fun authenticate(email: String, token: UserToken): String? = try {
            // With no service, the ?. chain skips the request and the result is null, the same as
            // a failed call.
            service?.authenticate(BelvirexMultipassRequest(email, token.token))?.url
        } catch (e: Exception) {
            LogHelper.logError(TAG, e.message, e)
            null
        }
    }

    fun getDataSource(): BelvirexMultipassDataSourceInterface = BelvirexMultipassDataSource(
        InternalAccountFeature.providesBelvirexMultipassService(InternalAccountFeature.providesMultipassIntegration(), RetrofitHelper, LogHelper)
    )
}
