package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

/**
 * The product a product-page custom block is shown with, and the variant selected on the page.
 */
data class CustomBlockVariableProduct(
    val id: String,
    val availableForSale: Boolean,
    val compareAtPrice: BigDecimal?,
    val description: String?,
    val handle: String,
    val imagesUrls: List<String>,
    val options: List<CustomBlockVariableProductOption>,
    val price: BigDecimal?,
    val tags: List<String>,
    val title: String,
    val url: String?,
    val vendor: String?,
    val metafields: List<CustomBlockVariableMetafield>,
    val productVariants: List<CustomBlockVariableProductVariant>,
    val selectedVariant: CustomBlockVariableSelectedVariant
)
