/*
 * Fetches an app configuration by id through a Retrofit service and turns any failure into a
 * logged null. The logger and Retrofit helper default to shared objects, so tests can pass
 * substitutes.
 */
package co.belvirex.app.utils.dataSources.themes

import co.belvirex.app.utils.apiservices.BelvirexMobileAppConfigService
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.appconfig.AppConfig
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import java.util.Locale

class AppConfigDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper
) : AppConfigDataSourceInterface {

    /**
     * Built on first use, so the Accept-Language value is fixed from the default locale at that
     * moment. For example, en_US gives "en-US".
     */
    private val appConfigService by lazy {
        val locale = Locale.getDefault()
        retrofitHelper.createClient(
            baseUrl = BuildConfigUtil().getMobileBelvirexUrl(),
            token = null,
            headerKey = "X-Authorization",
            headers = listOf("Accept-Language" to "${locale.language}-${locale.country}")
        ).create(BelvirexMobileAppConfigService::class.java)
    }

    override suspend fun fetchAppConfig(appId: String): AppConfig? {
        return try {
            appConfigService.fetchAppConfig(appId)
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            null
        }
    }
}
