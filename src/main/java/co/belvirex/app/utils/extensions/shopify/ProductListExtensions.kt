/*
 * Maps Storefront product data to list items and picks variants, raw ids and titles out of it.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront

/**
 * The products as list items, each with the variant the collection's settings pick (none without a
 * collection).
 */
fun List<Storefront.Product>.asProductWithVariantList(collection: BelvirexCollection? = null): List<ProductWithVariant> {
    // One use case serves every product in the list.
    val getVariant = GetDynamicProductSettingsVariantUseCase()
    return map { product ->
        ProductWithVariant(
            product = product,
            variant = collection?.let {
                // A missing lowest-cost flag counts as false.
                getVariant(product, it.imageTagVariantMetafield, it.lowestCostVariantMetafield.orFalse())
            }
        )
    }
}

/**
 * One raw id per variant edge, in order; empty when the variants are not in the response.
 */
fun Storefront.Product.variantsRawIds(rawIdHelper: RawIdHelperInterface): List<String> =
    variants?.edges?.map { rawIdHelper.rawId(it.node) }.orEmpty()

/**
 * A variant whose availableForSale is null counts as unavailable; null when no variant is for
 * sale.
 */
fun Storefront.Product.getFirstAvailableVariant(): Storefront.ProductVariant? =
    variants?.edges?.map { it.node }?.firstOrNull { it.availableForSale == true }

/**
 * A missing title gives an empty string.
 */
fun Storefront.Product.getFormattedTitle(): String = title.orEmpty().trim()
