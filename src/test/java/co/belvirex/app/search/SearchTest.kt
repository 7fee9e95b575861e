/*
 * Exercises the product-list data path without any screen. Each test points the Shopify client at
 * a store domain and token, initializes ResourceRepository, and builds a CollectionRepository over
 * ShopifyCollectionsDataSource. GetCollectionUseCase fetches collections by handle or by global
 * id. Their products come through the data source of a collection SortRepository, with or without
 * a sort option. Text search goes through GetQueriedProductsUseCase and SearchRepository.
 */
package co.belvirex.app.search

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.modules.productsList.GetCollectionUseCase
import co.belvirex.app.search.modules.productsList.GetQueriedProductsUseCase
import co.belvirex.app.search.utils.repositories.collection.CollectionRepository
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.search.utils.repositories.sort.SortRepository
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.filter.FilterQuery
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The product list's data against the stand-in store: a collection found by handle or id and paged
 * through the sort repository, a text search, and a sort choice.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * A getter rather than a stored value, so every access returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BelvirexBaseApplication
    private lateinit var collectionRepository: CollectionRepository

    @Before
    fun setUp() {
        ShopifyHelper.setupClient(app, "shop.example", "storefront-token")
        // The sort titles are the app's strings; this application does not init the repository yet.
        ResourceRepository.init(app)
        collectionRepository = CollectionRepository(app, ShopifyCollectionsDataSource)
    }

    @Test
    fun collectionProductsComeAPageAtATimeUntilItsEnd() = runBlocking<Unit> {
        val collection = GetCollectionUseCase(collectionRepository)(null, "shirts", null)
        // The same data source object is queried afterwards for canFetchMoreProducts, so the
        // paging state is read from it.
        val dataSource = SortRepository(isCollection = true).dataSource

        // Fetches with the collection, false and no sort option. orEmpty turns a null result into
        // an empty list, so a missing page fails the title comparison instead of throwing.
        val firstPage = dataSource.fetchSortedProducts(collection, false, null).orEmpty().map { it.title }

        assertEquals("Shirts", collection.displayTitle)
        assertEquals(listOf("Classic Oxford Shirt", "Linen Camp Shirt", "Flannel Overshirt"), firstPage)
        // The whole collection fit on the first page: reaching the bottom fetches nothing more.
        assertFalse(dataSource.canFetchMoreProducts)
    }

    @Test
    fun collectionIsFoundByItsIdAndAnUnknownOneIsAnError() = runBlocking<Unit> {
        val byId = GetCollectionUseCase(collectionRepository)("gid://shopify/Collection/203", null, null)

        assertEquals("all", byId.handle)
        assertEquals("203", byId.id)
        assertThrows(AsyncException.NullDataException::class.java) {
            // A nested runBlocking is needed because assertThrows takes a plain, non-suspending
            // block.
            runBlocking { GetCollectionUseCase(collectionRepository)(null, "no-such-collection", null) }
        }
    }

    @Test
    fun searchForShirtShowsTheShirts() = runBlocking<Unit> {
        val products = GetQueriedProductsUseCase(searchRepository = SearchRepository)(FilterQuery.Search("shirt")).products

        assertTrue(products.map { it.title }.containsAll(listOf("Classic Oxford Shirt", "Linen Camp Shirt", "Flannel Overshirt")))
        // Every result must match either by title, case-insensitively, or by carrying the exact
        // tag "shirt".
        assertTrue(products.all { it.title.contains("shirt", ignoreCase = true) || "shirt" in it.tags })
    }

    @Test
    fun sortChoiceReordersTheCollection() = runBlocking<Unit> {
        val collection = GetCollectionUseCase(collectionRepository)(null, "all", null)
        val sortRepository = SortRepository(isCollection = true)
        val options = sortRepository.getSortOptions(FilterQuery.Collection(collection))
        // The name must match exactly, lowercase words included, or first throws.
        val highToLow = options.first { it.sortName == "Price: high to low" }

        val sorted = sortRepository.dataSource.fetchSortedProducts(collection, false, highToLow).orEmpty().map { it.minPrice() }

        assertEquals(listOf("Featured", "Best selling", "Price: low to high", "Price: high to low", "Newest"), options.map { it.sortName })
        assertEquals(7, sorted.size)
        // Comparing with sortedDescending checks that each minimum price is no lower than the next
        // one, ties allowed, across all seven products.
        assertEquals(sorted.sortedDescending(), sorted)
    }

    /**
     * BigDecimal orders by value, so "100.00" sorts above "9.00", which a string comparison would
     * not do.
     */
    private fun Storefront.Product.minPrice() = priceRange.minVariantPrice.amount.toBigDecimal()
}
