/*
 * Holding this interface gives callers the raw-id and product, variant and collection conversions,
 * but not the selling-plan ones.
 */
package co.belvirex.datamodel.helpers

import com.shopify.graphql.support.Node

/**
 * Converts between Shopify global ids ("gid://shopify/Product/123") and raw ids ("123").
 */
interface RawIdHelperInterface {
    fun rawId(node: Node): String
    fun toProductId(rawId: String): String
    fun toVariantId(rawId: String): String
    fun toCollectionId(rawId: String): String
}
