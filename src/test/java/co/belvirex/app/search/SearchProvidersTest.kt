/*
 * Checks two search integrations end to end. Before the class runs, a free loopback port is chosen
 * and both providers' base URLs are set to it through system properties. Before each test,
 * SearchProviderServer listens on the port of BuildConfig.SEARCHSPRING_URL, and after each test it
 * is stopped. Each test writes App settings that turn on one integration into a copied platform
 * root and then starts the app. It then queries through SearchRepository and the product-list use
 * cases, comparing product titles, minimum prices, facet values and sort order.
 */
package co.belvirex.app.search

import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.BuildConfig
import co.belvirex.app.search.modules.productsList.GetCollectionUseCase
import co.belvirex.app.search.modules.productsList.GetFilterCategoriesUseCase
import co.belvirex.app.search.modules.productsList.GetQueriedProductsUseCase
import co.belvirex.app.search.modules.productsList.GetSortOptionsUseCase
import co.belvirex.app.search.utils.repositories.collection.CollectionRepository
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.standins.SearchProviderServer

import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.ServerSocket
import java.net.URI

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search providers the App's settings turn on, through the app's own data sources, answered by their
 * stand-in on loopback (SearchProviderServer) from the store's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class SearchProvidersTest : AppScreenTest() {

    /**
     * JUnit builds a new instance for each test, so every test gets its own copy of the platform
     * directory. platformRoot hands it to the base class, and startUpWith writes the integration
     * settings into it.
     */
    private val root = platformCopy()
    private lateinit var providers: HttpServer

    override fun platformRoot(): File = root

    @Before
    fun startProviders() {
        // Binds the server to the port parsed from the configured URL. stopProviders releases it
        // after each test with a zero-second delay, so the next test can bind the same port again.
        providers = SearchProviderServer.start(URI(BuildConfig.SEARCHSPRING_URL).port)
    }

    @After
    fun stopProviders() = providers.stop(0)

    /** The app's start-up with [integration] turned on in the App's settings. */
    private fun startUpWith(integration: String) {
        // The settings are written into root before start-up. The integration is spliced in raw as
        // the only element of the array, so it must itself be a valid JSON object.
        platformWith("""{ "integrations": [ $integration ] }""", root)
        startUp()
    }

    /**
     * Pairs each found product's title with its minimum variant price amount, or null when the
     * product has no price range. Amounts compare as strings, such as "49.00".
     */
    private suspend fun search(query: String) =
        SearchRepository.searchProducts(FilterQuery.Search(query), SearchType.USER_REQUESTED_SEARCH).products.map { it.title to it.priceRange?.minVariantPrice?.amount }

    @Test
    fun searchSpringSearchesAndItsFacetsAndSortsNarrowAndReorderACollection() = runBlocking<Unit> {
        startUpWith("""{ "name": "search-spring", "enabled": true, "siteId": "site", "collectionFilter": { "key": "collection_handle", "value": "collection_handle" } }""")
        val app = BelvirexBaseApplication.instance
        val collections = CollectionRepository(app, ShopifyCollectionsDataSource)
        // Looks the collection up by its handle "shirts", with the id and third argument null, and
        // wraps it as a collection query. The facet lookup, the sort lookup and the narrowed query
        // all build on it.
        val shirts = FilterQuery.Collection(GetCollectionUseCase(collections)(null, "shirts", null))

        val colour = GetFilterCategoriesUseCase(app)(shirts).first { it.title == "Colour" }
        val highToLow = GetSortOptionsUseCase(app)(shirts).first { it.sortName == "Price: High to Low" }
        // Keeps only the Blue and Red values of the Colour facet and applies the high-to-low sort.
        // The query must then return Flannel Overshirt before Classic Oxford Shirt.
        val chosen = shirts.copy(sortOption = highToLow, filterCategories = listOf(colour.copy(filters = colour.filters.filter { it.title in setOf("Blue", "Red") })))

        assertEquals(listOf("Classic Oxford Shirt" to "49.00"), search("oxford"))
        // A query with no match yields an empty list, not an error.
        assertEquals(emptyList<Pair<String, String?>>(), search("zebra"))
        // The facet values must come back in exactly the order the server lists them, not sorted.
        assertEquals(listOf("White", "Blue", "Sand", "Olive", "Red", "Green"), colour.filters.map { it.title })
        assertEquals(listOf("Flannel Overshirt", "Classic Oxford Shirt"), GetQueriedProductsUseCase(collections)(chosen).products.map { it.title })
    }

    @Test
    fun searchaniseFindsTheStoresProducts() = runBlocking<Unit> {
        startUpWith("""{ "name": "searchanise", "enabled": true, "key": "searchanise-key" }""")

        assertEquals(listOf("Classic Oxford Shirt" to "49.00"), search("oxford"))
        assertEquals(emptyList<Pair<String, String?>>(), search("zebra"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheProvidersAtTheirStandIn() {
            // Port 0 makes the operating system pick a free port. The socket closes as soon as use
            // returns, so the port is free but not reserved until the server binds it.
            val url = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
            // Both providers get the same base URL, so one server answers both integrations.
            System.setProperty("belvirex.searchSpringUrl", url)
            System.setProperty("belvirex.searchaniseUrl", url)
        }
    }
}
