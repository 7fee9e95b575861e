/*
 * Plain data for the inbox: a display type, plus a notification record that carries both what its
 * card shows and the fetched product, variant or collection a tap opens. Every field but id has a
 * default, so a notification can be built from an id alone.
 */
package co.belvirex.app.notifications.model

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.Destination
import com.shopify.buy3.Storefront
import java.util.Date

/**
 * How a notification shows and what a tap on it opens: [CUSTOM] opens its destination.
 */
enum class Type {
    /**
     * The default type, given to a notification that has neither a destination nor an icon.
     */
    TEXT,
    IMAGE,
    CUSTOM
}

/**
 * One notification of the inbox, with what a tap on it opens (see onNotificationSelected).
 */
data class Notification(
    val id: String,
    val deliveryDate: Date? = null,
    val headingText: String? = null,
    val gcs: String? = null,
    val imageUrl: String? = null,
    val pushText: String? = null,
    val readFlag: Boolean = false,
    val type: Type = Type.TEXT,
    val product: Storefront.Product? = null,
    val variantId: String? = null,
    val variant: Storefront.ProductVariant? = null,
    val collection: NotificationCollection? = null,
    val showCartOnClick: Boolean = false,
    val destination: Destination? = null
)

/**
 * The collection a notification opens.
 */
data class NotificationCollection(val collection: BelvirexCollection?)
