package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSellingPlanOptions(
    val value: String?,
    val name: String?
)
