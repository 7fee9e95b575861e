package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSelectedOption(
    val name: String,
    val value: String
)
