// Stand-in for Shopify Checkout Sheet Kit's web pixel events (com.shopify:checkout-sheet-kit, not served
// here): a standard event's name and the checkout it carries.
package com.shopify.checkoutsheetkit.pixelevents

interface PixelEvent

class StandardPixelEvent(val name: String?, val data: StandardPixelEventData?) : PixelEvent

class StandardPixelEventData(val checkout: Checkout?)

/**
 * Carries no fields here, unlike the kit's pixel-event checkout data.
 */
class Checkout
