package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSelectedVariant(
    val id: String?
)
