package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

data class CustomBlockVariableProductVariant(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val availableForSale: Boolean,
    val price: BigDecimal?,
    val compareAtPrice: BigDecimal?,
    val sku: String?,
    val selectedOptions: List<CustomBlockVariableSelectedOption>,
    val sellingPlans: List<CustomBlockVariableSellingPlanAllocations>?
)
