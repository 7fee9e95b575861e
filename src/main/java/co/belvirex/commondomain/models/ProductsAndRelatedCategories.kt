/*
 * Pairs Storefront products with related categories; both lists default to empty.
 */
package co.belvirex.commondomain.models

import com.shopify.buy3.Storefront

data class ProductsAndRelatedCategories(
    val products: List<Storefront.Product> = listOf(),
    val relatedCategories: List<RelatedCategory> = listOf()
)
