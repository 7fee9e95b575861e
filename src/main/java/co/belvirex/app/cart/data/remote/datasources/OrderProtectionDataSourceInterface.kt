/*
 * Supplies the configured order protection integration, the learn-more dialog content, and a quote
 * fetch that returns an ObjectResult instead of a raw HTTP response. A null integration is what
 * the repository reads as disabled.
 */
package co.belvirex.app.cart.data.remote.datasources

import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.commondomain.integrations.IntegrationRequest

interface OrderProtectionDataSourceInterface {
    fun getOrderProtectionData(): OrderProtectionIntegration?
    fun getLearnMoreDialogInfo(): LearnMoreInfo
    suspend fun fetchProtectionQuote(params: IntegrationRequest): ObjectResult<RouteProtectionQuoteResult>
}
