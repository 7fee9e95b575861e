/*
 * Callback for a click on a held reward, by adapter position.
 */
package co.belvirex.app.loyalty.utils.listeners

fun interface UnclaimedRewardClickListener {
    fun onUnclaimedRewardClicked(position: Int)
}
