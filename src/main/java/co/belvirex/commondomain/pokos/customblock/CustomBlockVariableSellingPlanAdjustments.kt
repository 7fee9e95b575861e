package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSellingPlanAdjustments(
    val orderCount: Int?,
    val adjustmentValue: CustomBlockVariableSellingPlanPriceAdjustmentValue
)
