/*
 * Enumerations of the sources, types and places that analytics events carry. Each entry's name is
 * the value recorded, which is why entries are written in lower snake case. Renaming an entry
 * changes what is recorded; reordering entries does not.
 */
package com.belvirex.tracker.events

// Where an event came from, and what kind it is: the values the app's events carry. Entry names
// are the values recorded.

enum class AccountCreateSource {
    account_page, cart_sign_in, checkout_sign_in, favorites_page, hybrid_page, orders_page,
    product_favorited_collection
}

enum class CartAddSource {
    cart_custom_block, cart_increase_quantity, collection_quick_add, dashboard_custom_block, hybrid_page,
    pdp_custom_block, phoenix_page
}

enum class CartAddType { cart_add, quick_add }

/**
 * Shares collection_quick_add, cart_increase_quantity, hybrid_page and phoenix_page with
 * CartAddSource; cart_decrease_quantity and delete occur only here.
 */
enum class CartUpdateSource {
    cart_decrease_quantity, cart_increase_quantity, collection_quick_add, delete, hybrid_page, phoenix_page
}

enum class CartUpdateType { product_added, product_removed, quantity_added, quantity_removed }

enum class CartViewSource { automatic, icon, push_notification_page }

enum class CollectionViewSource {
    advanced_search, cart_custom_block, hybrid_page, pdp_custom_block, pdp_product_tag, plp_subcollection_header,
    push_notification_direct, push_notification_page
}

enum class CustomBlockInteractionType {
    add_to_cart, collection_viewed, discount_applied, discounts_removed, product_viewed, remove_from_cart,
    update_cart_attributes, update_cart_note
}

enum class CustomBlockLocation { cart, home, hybrid_page, pdp, phoenix_page }

/** A badge's place on a product card: the vertical slot, then the horizontal position. */
enum class ProductBadgePosition {
    /**
     * Nine entries: three vertical slots times three horizontal positions. For example,
     * below_center is the below slot, centred horizontally.
     */
    top_start, top_center, top_end, bottom_start, bottom_center, bottom_end, below_start, below_center, below_end
}

enum class ProductViewSource {
    cart_custom_block, collections_page, hybrid_page, pdp_custom_block, push_notification_direct,
    push_notification_page, quick_add, recently_viewed, search_barcode, search_image_select, search_image_shop_similar,
    search_image_upload, search_text, wishlist
}

/**
 * Each entry has a search_ counterpart in ProductViewSource; for example, image_upload matches
 * search_image_upload.
 */
enum class SearchType { barcode, image_select, image_shop_similar, image_upload, text }

enum class StaticPosition { above_products, cart_products_list_trailing }

enum class WishlistAddType { cart, collection, pdp, text_search }

/**
 * A single entry, so every value of this type recorded is navigation.
 */
enum class WishlistHomeViewSource { navigation }

enum class WishlistSource { cart, collection, pdp, search_plp }

enum class WishlistUpdateSource { cart, collection, pdp, search_plp, wishlist_settings }

enum class WishlistViewSource { navigation }
