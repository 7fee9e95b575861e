package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableProductOption(
    val name: String,
    val values: List<String>
)
