package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableMetafield(
    val key: String,
    val namespace: String,
    val value: String?
)
