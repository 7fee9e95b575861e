/*
 * Bundles product availability, the add-to-bag label and a flag enabling the shop-pay button into
 * one PAYMENT-typed block.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType

data class PaymentViewItem(
    override val id: String,
    val productAvailability: ProductAvailabilityType,
    val addToBagButtonText: String,
    val enableShopPayButton: Boolean
) : PDPBlockViewItem(id, PDPViewType.PAYMENT.value)
