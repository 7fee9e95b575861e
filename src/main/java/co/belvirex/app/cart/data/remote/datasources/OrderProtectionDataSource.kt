/*
 * Supplies order-protection data for the cart: its configuration from the app's integration
 * settings, and price quotes fetched over Retrofit. getOrderProtectionData looks up the enabled
 * integration, and getLearnMoreDialogInfo reads its image URLs for a dialog. fetchProtectionQuote
 * builds a new service client on every call and wraps the outcome in ObjectResult, so callers
 * receive a Failure instead of a thrown exception.
 */
package co.belvirex.app.cart.data.remote.datasources

import co.belvirex.app.cart.data.remote.RouteProtectionService
import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.utils.LogHelper

class OrderProtectionDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
) : OrderProtectionDataSourceInterface {

    /**
     * Returns the first enabled match; an enabled value of false or null is skipped, and the
     * result is null when nothing matches.
     */
    override fun getOrderProtectionData(): OrderProtectionIntegration? {
        return IntegrationHelper.integrationsFromSettings.find {
            it is OrderProtectionIntegration && it.enabled == true
        } as? OrderProtectionIntegration
    }

    /**
     * A client is created on each call, sending the Parse application id header plus the shared
     * mobile update headers to the configured Parse server.
     */
    private fun getOrderProtectionService(): RouteProtectionService {
        val retrofit = retrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(
                "X-Parse-Application-Id" to ConfigDataSource.parseApplicationId
            ) + BelvirexConstants.mobileUpdateHeaders + listOf(),
        )
        return retrofit.create(RouteProtectionService::class.java)
    }

    /**
     * getOrderProtectionData runs twice, once per URL; each missing URL falls back to an empty
     * string.
     */
    override fun getLearnMoreDialogInfo(): LearnMoreInfo {
        return LearnMoreInfo(
            iconUrl = getOrderProtectionData()?.iconUrl ?: "",
            heroBannerUrl = getOrderProtectionData()?.heroBannerUrl ?: ""
        )
    }

    override suspend fun fetchProtectionQuote(params: IntegrationRequest): ObjectResult<RouteProtectionQuoteResult> {
        try {
            val response = getOrderProtectionService().fetchProtectionQuote(params)
            if (response.isSuccessful) {
                // A successful response with no body or no result still counts as Success,
                // carrying a default RouteProtectionQuoteResult.
                return ObjectResult.Success(response.body()?.result ?: RouteProtectionQuoteResult())
            } else {
                // On a non-success status, the error body's string form is logged and reused as
                // the exception message.
                LogHelper.logError(LogHelper.getTAG(this@OrderProtectionDataSource), response.errorBody()?.toString())
                return ObjectResult.Failure(Exception(response.errorBody()?.toString()))
            }
        } catch (e: Exception) {
            // Errors thrown while building the client or making the call are logged with their
            // stack trace and returned as Failure.
            LogHelper.logError(LogHelper.getTAG(this@OrderProtectionDataSource), e.message, e)
            return ObjectResult.Failure(e)
        }
    }

}
