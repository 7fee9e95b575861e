/*
 * ProductDetailsAdapter casts holders to this; a holder without it ignores payloads such as
 * MultiplierChanged.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import co.belvirex.app.productdetails.utils.sealeds.PDPPayload

/**
 * A block view holder that takes a change of its block as a payload instead of a full rebind.
 */
interface PDPPayloadHandler {
    fun handlePayload(payload: PDPPayload)
}
