/*
 * Picks the variant a collection's settings point to for a product.
 */
package co.belvirex.app.utils.usecases

import com.shopify.buy3.Storefront

/**
 * The variant a collection's settings pick for a product: the variant named by the collection's
 * image tag, else (when the collection shows lowest prices) the cheapest variant for sale, else
 * none.
 */
class GetDynamicProductSettingsVariantUseCase {

    operator fun invoke(
        product: Storefront.Product,
        imageTagVariantMetafield: String?,
        lowestCostVariantMetafield: Boolean,
    ): Storefront.ProductVariant? {
        val variants = product.variants?.edges?.map { it.node }.orEmpty()
        // The tag matches any selected option value, ignoring case, so red finds a variant whose
        // option is Red. The first such variant wins.
        imageTagVariantMetafield?.let { tag ->
            variants.firstOrNull { variant -> variant.selectedOptions.orEmpty().any { it.value.equals(tag, ignoreCase = true) } }
                ?.let { return it }
        }
        return if (lowestCostVariantMetafield) {
            // Variants whose availableForSale is null or false are skipped. Prices compare as
            // decimals, ties go to the earlier variant, and if none is for sale the result is
            // null.
            variants.filter { it.availableForSale == true }.minByOrNull { it.price.amount.toBigDecimal() }
        } else {
            null
        }
    }
}
