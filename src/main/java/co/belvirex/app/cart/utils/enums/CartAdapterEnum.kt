/*
 * Row kinds; PRODUCT, GWP_ITEM and ROUTE_PROTECTION_ITEM share one product view holder.
 */
package co.belvirex.app.cart.utils.enums

/**
 * The cart list's row types; the ordinal is the adapter's view type.
 */
enum class CartAdapterEnum {
    PRODUCT,
    GWP_ITEM,
    PROTECTION,
    ROUTE_PROTECTION_ITEM,
    CUSTOM_CART_ITEM,
    EMPTY
}
