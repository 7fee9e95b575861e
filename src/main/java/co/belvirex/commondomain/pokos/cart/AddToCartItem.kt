/*
 * One cart line to add; CustomBlockListeners turns an empty sellingPlanRawId into null.
 */
package co.belvirex.commondomain.pokos.cart

data class AddToCartItem(
    val variantRawId: String,
    val quantity: Int,
    val attributes: List<AddToCartItemAttribute>,
    val sellingPlanRawId: String
)
