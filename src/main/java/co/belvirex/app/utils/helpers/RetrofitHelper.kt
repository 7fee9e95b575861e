/*
 * Builds Retrofit instances and typed service proxies. Every path ends in addHeaders, which
 * creates a fresh OkHttpClient through setHttpInterceptor, sets the given headers on each request
 * and attaches a Bugsnag performance listener when the flag is on. Gson conversion reads only
 * fields marked with @Expose. The Parse helpers put the application id and mobileUpdateHeaders
 * ahead of the caller's headers.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.extensions.setHttpInterceptor
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import com.bugsnag.android.performance.okhttp.BugsnagPerformanceOkhttp
import com.google.gson.GsonBuilder
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
object RetrofitHelper {

    fun createClient(
        baseUrl: String,
        token: String? = null,
        headerKey: String = "X-Authorization",
        headers: List<Pair<String, String>> = emptyList()
    ): Retrofit {
        // The token pair is appended after headers, and OkHttp's header() replaces earlier values
        // of the same name, so a headers entry named like headerKey loses to the token; a null
        // token adds nothing.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addHeaders(
                headers + token?.let { listOf(headerKey to token) }.orEmpty()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
            .build()
    }

    fun createClient(url: String, header: List<Pair<String, String>>): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .addHeaders(header)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
            .build()
    }

    inline fun <reified T> createService(
        url: String,
        auth: String? = null,
        headerName: String = "X-Authorization",
        headers: List<Pair<String, String>> = emptyList()
    ): T {
        return createClient(
            baseUrl = url,
            token = auth,
            headerKey = headerName,
            headers = headers
        ).create(T::class.java)
    }

    inline fun <reified T> createParseServerWithAuthTokenService(
        authToken: String,
        additionalHeaders: List<Pair<String, String>> = listOf()
    ): T {
        // Authorization and additionalHeaders come last, so an additional header reusing an
        // earlier name overrides the application id or mobileUpdateHeaders value.
        return createClient(
            url = ConfigDataSource.parseServer,
            header = listOf(
                "X-Parse-Application-Id" to ConfigDataSource.parseApplicationId
            ) + BelvirexConstants.mobileUpdateHeaders + (listOf("Authorization" to authToken) + additionalHeaders)
        ).create(T::class.java)
    }


    inline fun <reified T> createParseServerService(
        additionalHeaders: List<Pair<String, String>> = listOf()
    ): T {
        return createClient(
            url = ConfigDataSource.parseServer,
            header = listOf(
                "X-Parse-Application-Id" to ConfigDataSource.parseApplicationId
            ) +  BelvirexConstants.mobileUpdateHeaders + additionalHeaders
        ).create(T::class.java)
    }


    private fun Retrofit.Builder.addHeaders(header: List<Pair<String, String>>): Retrofit.Builder {
        val builder = OkHttpClient.Builder().setHttpInterceptor()
        // With an empty list no interceptor is added, and requests go out with only what
        // setHttpInterceptor adds.
        if (header.isNotEmpty()) {
            builder.addInterceptor { chain ->
                val request = chain.request()
                val newRequest = request.newBuilder()
                header.forEach {
                    newRequest.header(it.first, it.second)
                }
                chain.run {
                    // Rebuilding with the original method and body leaves both unchanged; only the
                    // headers differ.
                    proceed(newRequest.method(request.method, request.body).build())
                }
            }
        }

        // The flag is read each time a client is built, so a later change affects only clients
        // built afterwards.
        if (FeatureFlagRepository.isBugsnagPerformanceEnabled) {
            client(
                builder
                    .eventListener(BugsnagPerformanceOkhttp())
                    .build()
            )
        } else {
            client(
                builder.build()
            )
        }

        return this
    }
}
