/*
 * Checks that RetrofitQueryMapMultiValues turns each value in a key's list into its own query
 * parameter, keeping their order. It reads the URL of a built request without sending it over the
 * network.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

class RetrofitQueryMapMultiValuesTest {

    private interface SearchService {
        @GET("search")
        fun search(@QueryMap facets: Map<String, String>): Call<ResponseBody>
    }

    @Test
    fun everyValueOfAKeyBecomesItsOwnQueryParameter() {
        val service = Retrofit.Builder().baseUrl("https://search.example/").build()
            .create(SearchService::class.java)

        // request() only builds the OkHttp request; the call is never executed.
        val url = service.search(
            RetrofitQueryMapMultiValues(mapOf("filter.color" to listOf("red", "blue"), "filter.size" to listOf("M")))
        ).request().url

        // The expected URL holds filter.color=red&filter.color=blue, with red before blue.
        assertEquals(listOf("red", "blue"), url.queryParameterValues("filter.color"))
        assertEquals(listOf("M"), url.queryParameterValues("filter.size"))
    }
}
