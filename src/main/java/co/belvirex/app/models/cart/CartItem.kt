/*
 * Models one cart line and derives what the cart needs from it: the Storefront attribute inputs,
 * whether it is the order protection line or a free gift line, and its price with any subscription
 * discount taken off. The two line kinds are told apart by marker attribute keys. attributes is
 * fixed when the line is made, while mutableAttributes and lineId are set later. equals(product,
 * variantId) lets callers find a line by product and, optionally, by variant.
 */
package co.belvirex.app.models.cart

import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.io.Serializable
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import java.math.BigDecimal

/**
 * One line of the cart: a variant of a product, how many of it, and the line attributes. [lineId]
 * is the Storefront cart line it is kept in, once the cart has been synced.
 */
class CartItem(
    val product: Storefront.Product,
    val variant: Storefront.ProductVariant,
    var count: Int = 1,
    val attributes: Map<String, String> = emptyMap(),
) : Serializable {

    var lineId: String? = null

    /** Attributes set on the line after it was added to the cart. */
    var mutableAttributes: Map<String, String> = emptyMap()

    var isFavorited: Boolean = false

    /**
     * Later attributes win: when a key is in both maps, Map plus keeps the right-hand entry, so
     * the value from mutableAttributes is the one sent.
     */
    val attributesInput: List<Storefront.AttributeInput>
        get() = (attributes + mutableAttributes).map { Storefront.AttributeInput(it.key, it.value) }

    /** The line that carries the order protection premium, marked with the quote id. */
    val isRouteProtection: Boolean
        get() = attributes.containsKey(ROUTE_QUOTE_ATTRIBUTE)

    /** A gift the gift engine put in the cart. */
    val isFreeGift: Boolean
        get() = attributes.containsKey(FREE_GIFT_ATTRIBUTE)

    /** The subscription the line is bought on, if any. */
    var subscriptionProduct: SubscriptionProduct? = null

    val isSubscription: Boolean
        get() = subscriptionProduct != null

    /**
     * Parses the Storefront amount string with the BigDecimal constructor, so a malformed amount
     * throws NumberFormatException.
     */
    val price: BigDecimal
        get() = BigDecimal(variant.price.amount)

    /** How the subscription's discount applies: as its Shopify selling plan says, else a percentage (Recharge). */
    val subscriptionDiscountType: SubscriptionDiscountType
        get() = (subscriptionProduct as? ShopifySubscriptionProduct)?.selectedDiscountType ?: SubscriptionDiscountType.PERCENTAGE

    /** The price on the line's subscription, its discount taken off; null without one. */
    val rechargePrice: BigDecimal?
        get() = subscriptionProduct?.discountAmount?.let { subscriptionDiscountType.getDiscountedPrice(it.toBigDecimal(), price) }

    /** True when this is the line of [product], and of the variant with raw id [variantId] when one is given. */
    fun equals(product: Storefront.Product, variantId: String?): Boolean =
        product.id == this.product.id && (variantId == null || RawIdHelper.rawId(variant) == variantId)

    /**
     * A line is marked only by whether its attributes contain one of these keys; the value under
     * the key is not checked.
     */
    companion object {
        const val ROUTE_QUOTE_ATTRIBUTE = "__quote_id"
        const val FREE_GIFT_ATTRIBUTE = "_free_gift"
    }
}
