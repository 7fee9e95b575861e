/*
 * Reads pagination, products, aliased metafields and order lines out of Storefront responses.
 * getLastCursor treats a missing pageInfo as more pages to come, and an empty page as the end.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

/**
 * The cursor to fetch the next page after; null on the last page.
 */
fun Storefront.ProductConnection.getLastCursor(): String? =
    edges.lastOrNull()?.cursor?.takeIf { pageInfo?.hasNextPage != false }

/**
 * Null when the collection's products are not in the response.
 */
fun Storefront.Collection.getLastCursor(): String? = products?.getLastCursor()

fun Storefront.ProductConnection.getProductsItems(): List<Storefront.Product> = edges.map { it.node }

fun Storefront.Collection.getProductsItems(): List<Storefront.Product>? = products?.getProductsItems()

/**
 * The metafield requested under [alias] (see Metafield.alias); null when the product has none.
 */
fun Storefront.Product.getAliasedMetafield(alias: String): Storefront.Metafield? =
    withAlias(alias).metafield

/**
 * Empty when the order has no line items in the response.
 */
val Storefront.Order.lineItemsList: List<Storefront.OrderLineItem>
    get() = lineItems?.edges?.map { it.node }.orEmpty()

/**
 * The customer's id is kept as its raw id, beside the token.
 */
fun Storefront.Customer.toBelvirexCustomer(userToken: UserToken): BelvirexCustomer =
    BelvirexCustomer(id = RawIdHelper.rawId(this), userToken = userToken)
