/*
 * Callback for a click on a purchasable reward, by adapter position.
 */
package co.belvirex.app.loyalty.utils.listeners

fun interface PurchasableRewardClickListener {
    fun onPurchasableRewardClicked(position: Int)
}
