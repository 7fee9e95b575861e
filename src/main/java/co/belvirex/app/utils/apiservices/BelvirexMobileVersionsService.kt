/*
 * Retrofit contract whose single suspend call fetches the Versions for the app id in the path,
 * throwing on an HTTP error status.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.versions.Versions
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The platform's listing of an app's released versions, with the store's legal links.
 */
interface BelvirexMobileVersionsService {

    @GET("v1/apps/{appId}/versions")
    suspend fun fetchVersions(@Path("appId") appId: String): Versions
}
