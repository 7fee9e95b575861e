// Stand-in for Shopify Checkout Sheet Kit's completion event (com.shopify:checkout-sheet-kit, not served here):
// the order details the app reads (id, email and the cart's lines, each a variant and its quantity).
package com.shopify.checkoutsheetkit.lifecycleevents

class CheckoutCompletedEvent(val orderDetails: OrderDetails)

class OrderDetails(val id: String, val email: String?, val cart: CartInfo)

class CartInfo(val lines: List<CartLine>)

class CartLine(val merchandiseId: String?, val quantity: Int)
