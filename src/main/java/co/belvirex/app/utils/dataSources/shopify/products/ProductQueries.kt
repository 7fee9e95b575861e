/*
 * Builds Storefront GraphQL queries for products, each handing its query-root builder lambda to
 * ShopifyHelper.performQueryWithCountryContext and returning whatever that call yields. Single
 * products are reached by global ID through node or by handle through product. Collection pages
 * and free-text searches go through product connections paged with first and after. ID lists go
 * through nodes. Which fields are fetched is left to the shared fragment extensions, so changes to
 * the selected fields belong there rather than here.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForExtendedProduct
import co.belvirex.app.utils.extensions.shopify.fragmentForProduct
import co.belvirex.app.utils.extensions.shopify.fragmentForProductConnection
import co.belvirex.app.utils.extensions.shopify.fragmentForProductPriceRanges
import co.belvirex.app.utils.extensions.shopify.fragmentForProductWithSellingPlan
import co.belvirex.app.utils.pokos.Metafield
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object ProductQueries {

    fun queryForProductFromID(
        productId: String,
        requiredMetafields: List<Metafield>? = null
    ) = ShopifyHelper.performQueryWithCountryContext {
        // node returns a generic Node, so onProduct is needed to select product fields; an ID of
        // another type gets none of them.
        node(ID(productId)) {
            it.onProduct {
                it.fragmentForProduct(requiredMetafields)
            }
        }
    }

    /**
     * similar to queryForProductFromID but takes way more fields
     */
    fun queryForExtendedProductFromID(
        productId: String
    ) = ShopifyHelper.performQueryWithCountryContext {
        node(ID(productId)) {
            it.onProduct {
                it.fragmentForExtendedProduct()
            }
        }
    }

    fun queryForProductFromHandle(
        handle: String,
        requiredMetafields: List<Metafield>? = null
    ) = ShopifyHelper.performQueryWithCountryContext {
        // Unlike node, product takes an arguments lambda carrying the handle and a separate
        // field-selection lambda.
        product({
            it.handle(handle)
        }, { productQuery ->
            productQuery.fragmentForProduct(requiredMetafields)
        })
    }

    fun queryForProducts(
        collectionId: ID,
        pageSize: Int,
        pageCursor: String?,
        sortKey: Storefront.ProductCollectionSortKeys?,
        isReverse: Boolean?
    ) = ShopifyHelper.performQueryWithCountryContext {
        // collectionId is already a GraphQL ID here, while the other lookups convert plain strings
        // themselves.
        node(collectionId) {
            it.onCollection {
                it.products(
                    {
                        // Paging example: with pageSize 20, passing the end cursor of the first
                        // page returns products 21 to 40 of the collection in the chosen sort
                        // order.
                        it.first(pageSize)
                            .after(pageCursor)
                            .sortKey(sortKey)
                            .reverse(isReverse)
                    },
                    { productConnectionQuery ->
                        productConnectionQuery.fragmentForProductConnection(
                            includePriceRanges = true
                        )
                    })
            }
        }
    }

    fun searchProductsQuery(
        productQuery: String,
        displaySoldOut: Boolean,
        productLimit: Int,
        cursor: String?,
        includePriceRanges: Boolean = false
    ) = ShopifyHelper.performQueryWithCountryContext {
        products({
            it.first(productLimit)
                .after(cursor)
                .sortKey(Storefront.ProductSortKeys.RELEVANCE)
                .query(
                    if (!displaySoldOut) {
                        createSearchAvailableForSaleQuery(productQuery)
                    } else {
                        productQuery
                    }
                )
        }, {
            it.fragmentForProductConnection(includePriceRanges = includePriceRanges)
        })
    }

    /**
     * Example: "red shirt" becomes "red shirt AND available_for_sale:true"; the user text is not
     * wrapped in parentheses.
     */
    private fun createSearchAvailableForSaleQuery(userQuery: String) =
        "$userQuery AND available_for_sale:true"

    fun searchColorsQuery(
        query: String,
        productLimit: Int
    ) = ShopifyHelper.performQueryWithCountryContext {
        // No cursor or sort key is set, so only a single page of at most productLimit results is
        // requested.
        products({ it.first(productLimit).query(query) }, {
            it.fragmentForProductConnection()
        })
    }

    fun queryForProductsFromIDs(
        productsIds : List<String>,
        includePriceRanges: Boolean = false
    ) =
        ShopifyHelper.trimInputArrayToShopLimit(productsIds).map {
            ID(it)
        }.let { graphIds ->
            ShopifyHelper.performQueryWithCountryContext {
                nodes(graphIds, {
                    it.onProduct {
                        // also keeps the product fragment as the result while optionally adding
                        // price-range fields to the same query object.
                        it.fragmentForProduct().also { productQuery ->
                            if (includePriceRanges){
                                productQuery.fragmentForProductPriceRanges()
                            }
                        }
                    }
                })
            }
        }

    fun queryForProductsWithSellingPlansFromIDs(
        productsIds : List<String>
    ) =
        ShopifyHelper.trimInputArrayToShopLimit(productsIds).map {
            ID(it)
        }.let { graphIds ->
            ShopifyHelper.performQueryWithCountryContext {
                nodes(graphIds, {
                    it.onProduct {
                        it.fragmentForProductWithSellingPlan()
                    }
                })
            }
        }


}
