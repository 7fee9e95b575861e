/*
 * The central point for Storefront GraphQL calls. setupClient must run before performQuery or
 * performMutation, because the client is lateinit and reading it earlier throws. Callers build a
 * query with one of the builder functions and pass it to performQuery or performMutation. These
 * suspend until the client's callback fires, then return the response data or throw.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import android.content.Context
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphError
import com.shopify.buy3.Storefront
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the Storefront client the Shopify data sources share, and builds and runs their queries.
 * The builders take a block that reads the query both as receiver and as argument, so callers
 * write either `{ node(...) }` or `{ query -> query.node(...) }`.
 */
object ShopifyHelper : ShopifyHelperInterface {

    // The Storefront API refuses input arrays longer than this.
    private const val SHOP_INPUT_ARRAY_LIMIT = 250

    /**
     * Replaced on every setupClient call; all data sources use whichever client was set last.
     */
    private lateinit var client: GraphClient

    override fun setupClient(context: Context, storeDomain: String, shopifyApiKey: String) {
        client = GraphClient.build(context, storeDomain, shopifyApiKey)
    }

    /**
     * Keeps the first 250 items, so for 300 ids the last 50 are dropped.
     */
    fun <T> trimInputArrayToShopLimit(items: List<T>): List<T> = items.take(SHOP_INPUT_ARRAY_LIMIT)

    // The app sets no buyer country, so queries run in the shop's own country context.
    fun performQueryWithCountryContext(
        block: Storefront.QueryRootQuery.(Storefront.QueryRootQuery) -> Unit
    ): Storefront.QueryRootQuery = Storefront.query { it.block(it) }

    fun performMutationWithCountryContext(
        block: Storefront.MutationQuery.(Storefront.MutationQuery) -> Unit
    ): Storefront.MutationQuery = Storefront.mutation { it.block(it) }

    /**
     * Same as performQueryWithCountryContext; the checkout variants add nothing of their own.
     */
    fun performQueryWithCheckoutCountry(
        block: Storefront.QueryRootQuery.(Storefront.QueryRootQuery) -> Unit
    ): Storefront.QueryRootQuery = performQueryWithCountryContext(block)

    fun performMutationWithCheckoutCountry(
        block: Storefront.MutationQuery.(Storefront.MutationQuery) -> Unit
    ): Storefront.MutationQuery = performMutationWithCountryContext(block)

    /**
     * runCatching wraps the callback's outcome, so an error thrown by dataOrThrow resumes the
     * caller with that exception instead of being thrown inside the callback.
     */
    suspend fun performQuery(query: Storefront.QueryRootQuery): Storefront.QueryRoot =
        suspendCancellableCoroutine { continuation ->
            client.queryGraph(query).enqueue { continuation.resumeWith(runCatching { it.dataOrThrow() }) }
        }

    suspend fun performMutation(mutation: Storefront.MutationQuery): Storefront.Mutation =
        suspendCancellableCoroutine { continuation ->
            client.mutateGraph(mutation).enqueue { continuation.resumeWith(runCatching { it.dataOrThrow() }) }
        }

    private fun <T> GraphCallResult<T>.dataOrThrow(): T = when (this) {
        is GraphCallResult.Success -> {
            // GraphQL errors count as a failure even when data came back. Messages are joined with
            // ", ", so errors X and Y give "X, Y".
            if (response.hasErrors) throw GraphError(response.errors.joinToString { it.message() })
            response.data ?: throw AsyncException.NullDataException("Storefront response has no data")
        }
        is GraphCallResult.Failure -> throw error
    }
}
