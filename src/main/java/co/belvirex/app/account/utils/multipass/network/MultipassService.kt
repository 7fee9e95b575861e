/*
 * Declares the single POST used to authenticate with the identity provider.
 */
package co.belvirex.app.account.utils.multipass.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Retrofit service of the merchant's identity provider, which answers a sign-in or a new
 * account with a Multipass token.
 */
interface MultipassService {

    /**
     * encoded = true inserts the path as given, so slashes stay path separators instead of being
     * escaped. The body is sent as the raw RequestBody.
     */
    @POST("{path}")
    suspend fun authenticate(
        @Path(value = "path", encoded = true) path: String,
        @Body postBody: RequestBody
    ): MultipassResponse
}
