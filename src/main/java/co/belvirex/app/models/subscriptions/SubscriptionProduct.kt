package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.pokos.SubscriptionOption
import java.io.Serializable

/**
 * A product that can be bought on a subscription, and the purchase chosen for a cart line.
 */
abstract class SubscriptionProduct(
    open val id: String? = null,
    open val purchaseOption: RechargePurchaseOption? = null,
    open val image: RechargeImage? = null,
    open val discountAmount: Double? = null,
    open val selectedPurchaseType: PurchaseType? = null,
) : Serializable {
    /** The subscription choices for [item]. */
    abstract fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption>
}
