/*
 * Binds the payment block. onItemChanged copies the item's availability into a field, and the add
 * to bag click, set once in init, reads that field to choose between notifyWhenAvailable and
 * addToCartAttempt. The Shop Pay click always goes to openShopPayCheckout.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockPaymentBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * The add to bag button, enabled while the selected variant can be bought or offers to notify when
 * it is back, and the Shop Pay button when the block turns it on.
 */
class PaymentViewHolder(
    parent: ViewGroup,
    listener: PDPStateListener
) : PDPBlockViewHolder(parent, R.layout.item_block_payment) {

    private val binding = ItemBlockPaymentBinding.bind(itemView)

    /**
     * Null until the first bind; a tap before then counts as an add to cart attempt.
     */
    private var availability: ProductAvailabilityType? = null

    init {
        binding.addToCartButton.setSafeOnClickListener {
            if (availability == ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE) listener.notifyWhenAvailable() else listener.addToCartAttempt()
        }
        binding.shopPayButton.setSafeOnClickListener { listener.openShopPayCheckout() }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? PaymentViewItem ?: return
        availability = item.productAvailability
        with(binding.addToCartButton) {
            text = item.addToBagButtonText
            // Only SOLD_OUT disables the button. NOTIFY_WHEN_AVAILABLE keeps it tappable so the
            // tap can ask for the notification.
            isEnabled = item.productAvailability != ProductAvailabilityType.SOLD_OUT
        }
        // Shop Pay needs both the block's switch and AVAILABLE, so it is hidden while the variant
        // is sold out or offers a notification.
        binding.shopPayButton.setVisible(item.enableShopPayButton && item.productAvailability == ProductAvailabilityType.AVAILABLE)
    }
}
