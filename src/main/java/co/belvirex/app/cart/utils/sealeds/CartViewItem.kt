/*
 * Sealed set of rows a cart list can show. Because it is sealed, a `when` over it can cover every
 * case without an else. Data subclasses carry each row's payload, and EmptyItem is a single shared
 * instance with none.
 */
package co.belvirex.app.cart.utils.sealeds

import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.models.cart.CartItem

sealed class CartViewItem {

    /**
     * Each of the six subclasses returns a different CartAdapterEnum constant, so this value tells
     * rows apart by layout.
     */
    abstract val viewType: CartAdapterEnum

    data class Product(val cartItem: CartItem): CartViewItem() {
        override val viewType = CartAdapterEnum.PRODUCT
    }

    data class GWPItem(
        val cartItem: CartItem,
    ): CartViewItem() {
        override val viewType = CartAdapterEnum.GWP_ITEM
    }

    data class OrderProtectionToggle(
        val isChecked: Boolean,
        val apply: Boolean
    ): CartViewItem() {
        override val viewType = CartAdapterEnum.PROTECTION
    }

    data class RouteItem(
        val item: CartItem,
        val icon: String
    ): CartViewItem() {
        override val viewType = CartAdapterEnum.ROUTE_PROTECTION_ITEM
    }

    data class CustomViewItem(
        val blockId: String,
        val url: String,
        val multiplier: Float?
    ): CartViewItem() {
        override val viewType = CartAdapterEnum.CUSTOM_CART_ITEM
    }
    object EmptyItem: CartViewItem() {
        override val viewType = CartAdapterEnum.EMPTY
    }
}
