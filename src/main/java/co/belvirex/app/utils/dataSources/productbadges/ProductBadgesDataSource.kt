/*
 * Loads the badges configured for an app from the platform's mobile API. The Retrofit client is
 * built lazily on the first fetchBadges call and then reused for the life of the instance. The
 * logger and the Retrofit helper default to the shared objects, but other ones can be passed in.
 */
package co.belvirex.app.utils.dataSources.productbadges

import co.belvirex.app.utils.apiservices.BelvirexMobileProductBadgesService
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.productbadges.network.response.ProductBadgesResponse
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface

class ProductBadgesDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper
) {

    private val productBadgesService by lazy {
        // The client is built without a token and uses X-Authorization as its header key.
        retrofitHelper.createClient(
            baseUrl = BuildConfigUtil().getMobileBelvirexUrl(),
            token = null,
            headerKey = "X-Authorization"
        ).create(BelvirexMobileProductBadgesService::class.java)
    }

    /** Null when the platform gives no badges. */
    suspend fun fetchBadges(appId: String): ProductBadgesResponse? {
        return try {
            productBadgesService.fetchBadges(appId)
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            null
        }
    }
}
