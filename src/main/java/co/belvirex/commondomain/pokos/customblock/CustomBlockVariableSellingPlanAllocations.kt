package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSellingPlanAllocations(
    val sellingPlan: CustomBlockVariableSellingPlan,
    val priceAdjustments: List<CustomBlockVariableSellingPlanAllocationPriceAdjustment>
)
