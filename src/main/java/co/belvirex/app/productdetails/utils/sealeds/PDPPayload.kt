/*
 * ProductDetailsAdapter.changeMultiplier sends this, and PDPPayloadHandler holders apply it;
 * MultiplierChanged carries the new ratio.
 */
package co.belvirex.app.productdetails.utils.sealeds

/**
 * A change of one product details block that its view holder applies in place.
 */
sealed class PDPPayload {
    data class MultiplierChanged(val multiplier: Float) : PDPPayload()
}
