package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSellingPlan(
    val id: String,
    val name: String,
    val description: String?,
    val recurringDeliveries: Boolean,
    val priceAdjustments: List<CustomBlockVariableSellingPlanAdjustments>,
    val options: List<CustomBlockVariableSellingPlanOptions>
)
