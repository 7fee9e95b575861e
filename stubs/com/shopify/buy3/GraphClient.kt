// Stand-in for the Shopify Mobile Buy SDK's client (com.shopify.buy3.GraphClient, GraphCall, GraphCallResult,
// GraphResponse, GraphError; not served here). Instead of posting to the shop's Storefront API it hands each
// query or mutation to StandInStore, in process, and calls back at once.
package com.shopify.buy3

import android.content.Context
import com.shopify.graphql.support.Error

class GraphClient private constructor(private val shopDomain: String) {

    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        GraphCall { StandInStore.answer(query, shopDomain) }

    fun mutateGraph(mutation: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        GraphCall { StandInStore.answer(mutation, shopDomain) }

    companion object {
        /**
         * context and accessToken are ignored, so no token is ever checked.
         */
        fun build(context: Context, shopDomain: String, accessToken: String): GraphClient = GraphClient(shopDomain)
    }
}

class GraphCall<T> internal constructor(private val answer: () -> GraphResponse<T>) {

    fun enqueue(callback: (GraphCallResult<T>) -> Unit): GraphCall<T> {
        val result = try {
            GraphCallResult.Success(answer())
        } catch (e: Exception) {
            GraphCallResult.Failure(GraphError(e.message, e))
        }
        callback(result)
        return this
    }
}

sealed class GraphCallResult<out T> {
    class Success<T>(val response: GraphResponse<T>) : GraphCallResult<T>()
    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

class GraphResponse<T>(val data: T?, val errors: List<Error>) {
    val hasErrors: Boolean
        get() = errors.isNotEmpty()
}

open class GraphError(message: String?, cause: Throwable? = null) : Exception(message, cause)
