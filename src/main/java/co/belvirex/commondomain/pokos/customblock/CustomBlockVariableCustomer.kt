/*
 * A customer's id and first name, both nullable and defaulting to null.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableCustomer(
    val id: String? = null,
    val firstName: String? = null
) {
    companion object {
        const val CUSTOMER_KEY = "customer"
    }
}
