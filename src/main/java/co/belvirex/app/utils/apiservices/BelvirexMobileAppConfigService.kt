/*
 * Retrofit contract whose single suspend call fetches the config for the app id placed in the
 * path; an HTTP error status throws.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.appconfig.AppConfig
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The platform's app config: navigation, title bar, theme and feature switches of one app.
 */
interface BelvirexMobileAppConfigService {

    @GET("v1/apps/{appId}/config")
    suspend fun fetchAppConfig(@Path("appId") appId: String): AppConfig
}
