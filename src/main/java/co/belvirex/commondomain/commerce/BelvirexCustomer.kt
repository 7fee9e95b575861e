package co.belvirex.commondomain.commerce

/**
 * A signed-in customer and the token they signed in with.
 */
data class BelvirexCustomer(
    val id: String,
    val userToken: UserToken
)
