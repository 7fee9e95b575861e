package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableCartItem(
    val count: Int,
    val product: String,
    val variant: String,
    val sellingPlan: String? = null,
    val attributes: Map<String, String> = emptyMap()
)
