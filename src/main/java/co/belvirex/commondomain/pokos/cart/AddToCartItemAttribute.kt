package co.belvirex.commondomain.pokos.cart

data class AddToCartItemAttribute(
    val key: String,
    val value: String
)
