/*
 * Fetches the app record for an app id from the Parse server through a Retrofit service.
 */
package co.belvirex.app.utils.dataSources.parse

import co.belvirex.app.utils.apiservices.BelvirexAppService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG

object AppDataSource {

    // An app the server does not give is null, and start-up goes on without it.
    suspend fun fetchApp(appId: String): App? = try {
        // A new service is built on every call. Any exception, from the network or from parsing,
        // is logged and ends in a null result.
        RetrofitHelper.createParseServerService<BelvirexAppService>().fetchApp(appId)
    } catch (e: Exception) {
        LogHelper.logError(TAG, e.message, e)
        null
    }
}
