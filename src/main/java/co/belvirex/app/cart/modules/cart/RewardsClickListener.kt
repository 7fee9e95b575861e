/*
 * Shows the fragment's rewards dialog in its child fragment manager under the fragment's dialog
 * tag.
 */
package co.belvirex.app.cart.modules.cart

import android.view.View

/** Opens the rewards dialog from the cart's rewards balance. */
class RewardsClickListener(private val fragment: CartFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.myRewardsDialogFragment.show(fragment.childFragmentManager, fragment.dialogFragmentTag)
    }
}
