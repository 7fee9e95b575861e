/*
 * Waits for the first layout pass of the observed view, then attaches the rewards click listener
 * and unregisters itself.
 */
package co.belvirex.app.cart.modules.cart

import android.view.View
import co.belvirex.commonui.customviews.RewardsBalanceActionView

class RewardsViewLayoutListener
    (private val rewardsView: RewardsBalanceActionView, private val fragment: CartFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the listener fire only once, so later layouts do not attach
        // the click listener again.
        v.removeOnLayoutChangeListener(this)
        rewardsView.setOnClickListener(RewardsClickListener(fragment))
    }
}
