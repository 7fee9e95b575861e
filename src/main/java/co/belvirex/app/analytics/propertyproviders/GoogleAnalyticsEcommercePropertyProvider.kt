/*
 * Turns analytics parameter maps into Google Analytics enhanced-ecommerce event hits. Each public
 * builder reads values through extension properties on the map (product, checkout, cartItems,
 * discountCode, searchQuery). It fills the library's Product, ProductAction or Promotion objects
 * and returns the Map<String, String> from HitBuilders.EventBuilder.build(). Checkout funnel steps
 * are numbered 1 when the checkout is created, 2 for shipping info and 3 for payment info. The
 * class keeps no mutable state, so the builders can be called in any order.
 */
package co.belvirex.app.analytics.propertyproviders

import co.belvirex.app.analytics.extensions.cartItems
import co.belvirex.app.analytics.extensions.checkout
import co.belvirex.app.analytics.extensions.discountCode
import co.belvirex.app.analytics.extensions.product
import co.belvirex.app.analytics.extensions.searchQuery
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.android.gms.analytics.ecommerce.Promotion

class GoogleAnalyticsEcommercePropertyProvider {
    /**
     * Category shared by every ecommerce event here; only buildUIActionEvent uses a different one.
     */
    private val ecommerce = "Ecommerce"

    fun buildAddedToCartParams(parametersMap: Map<String, Any?>): Map<String, String> {
        val product = parametersMap.product
        // A missing product still yields a Product, just with no id, name or price set, so the hit
        // is built with an empty product entry instead of being skipped.
        val ecommerceProduct = buildEcommerceProduct(id = product?.rawId, name = product?.title, price = product?.priceDouble)
        val ecommerceProductAction = ProductAction(ProductAction.ACTION_ADD)
        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Add to Cart")
            .setProductAction(ecommerceProductAction)
            .addProduct(ecommerceProduct)
            .build()
    }

    fun buildRemovedFromCartParams(parametersMap: Map<String, Any?>): Map<String, String> {
        val product = parametersMap.product
        // Mirrors the add-to-cart builder, including the product title as name, so add and remove
        // events describe a product the same way.
        val ecommerceProduct = buildEcommerceProduct(id = product?.rawId, name = product?.title, price = product?.priceDouble)
        val ecommerceProductAction = ProductAction(ProductAction.ACTION_REMOVE)

        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Remove from Cart")
            .setProductAction(ecommerceProductAction)
            .addProduct(ecommerceProduct)
            .build()
    }

    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any?>): Map<String, String> {
        val checkout = parametersMap.checkout
        val cartItems = parametersMap.cartItems

        val eventBuilder = HitBuilders.EventBuilder()

        // A null cart adds no products; these entries carry only id and handle, with no price,
        // unlike the purchase builder.
        cartItems?.forEach { cartItem ->
            val ecommerceProduct = Product()
            cartItem.id?.let { ecommerceProduct.setId(it) }
            cartItem.handle?.let { ecommerceProduct.setName(it) }
            eventBuilder.addProduct(ecommerceProduct)
        }

        // Step 1 of the checkout funnel that continues in buildAddedShippingInfoParams (2) and
        // buildAddedPaymentInfoParams (3).
        val ecommerceProductAction = ProductAction(ProductAction.ACTION_CHECKOUT)
            .setCheckoutStep(1)

        // orZero turns a missing checkout or subtotal into zero.
        val flooredCheckoutPrice = checkout?.subTotalPrice.orZero()

        // The label is a literal dollar sign followed by the subtotal, so a subtotal of 42.5
        // becomes the label "$42.5".
        return eventBuilder.setCategory(ecommerce)
            .setAction("Checkout Created")
            .setProductAction(ecommerceProductAction)
            .setLabel("$$flooredCheckoutPrice")
            .build()
    }

    fun buildDiscountAppliedParams(parametersMap: Map<String, Any?>): Map<String, String> {
        val discountCode = parametersMap.discountCode
        // With no discount code the event is still built, just without a promotion attached.
        val promotion = discountCode?.let { Promotion().setName(it) }
        val eventBuilder = HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Promotion")
        promotion?.let {
            eventBuilder.addPromotion(it)
        }
        return eventBuilder.build()
    }

    fun buildAddedShippingInfoParams(): Map<String, String> {
        // Carries no products or values; only the step number marks progress through the funnel.
        val ecommerceProductAction = ProductAction(ProductAction.ACTION_CHECKOUT)
            .setCheckoutStep(2)
        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Added Shipping Info")
            .setProductAction(ecommerceProductAction)
            .build()
    }

    fun buildAddedPaymentInfoParams(): Map<String, String> {
        // Final numbered funnel step before the purchase event.
        val ecommerceProductAction = ProductAction(ProductAction.ACTION_CHECKOUT)
            .setCheckoutStep(3)
        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Added Payment Info")
            .setProductAction(ecommerceProductAction)
            .build()
    }

    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any?>): Map<String, String> {
        // Unlike checkout created, a missing checkout or cart list returns an empty map, so the
        // caller gets no hit fields at all.
        val checkout = parametersMap.checkout ?: return mapOf()
        val cartItems = parametersMap.cartItems ?: return mapOf()

        val eventBuilder = HitBuilders.EventBuilder()
        cartItems.forEach { cartItem ->
            val ecommerceProduct = buildEcommerceProduct(id = cartItem.id, name = cartItem.handle, price = cartItem.price?.toDouble() ?: 0.0)
            eventBuilder.addProduct(ecommerceProduct)
        }

        val ecommerceProductAction = ProductAction(ProductAction.ACTION_PURCHASE)
        // The transaction id is set only when the checkout has a raw id.
        checkout.rawId?.let { ecommerceProductAction.setTransactionId(it) }
        // Revenue is the checkout subtotal, or zero when it is absent.
        ecommerceProductAction.setTransactionRevenue(checkout.subTotalPrice.orZero())

        return eventBuilder
            .setCategory(ecommerce)
            .setAction("Completed Purchase")
            .setProductAction(ecommerceProductAction)
            .build()
    }

    fun buildProductViewedParams(parametersMap: Map<String, Any?>): Map<String, String> {
        val product = parametersMap.product
        // Uses the product handle as name, whereas the cart add and remove builders use the title.
        val ecommerceProduct = buildEcommerceProduct(id = product?.rawId, name = product?.handle, price = product?.priceDouble)
        val ecommerceProductAction = ProductAction(ProductAction.ACTION_DETAIL)
        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Product View")
            .setProductAction(ecommerceProductAction)
            .addProduct(ecommerceProduct)
            .build()
    }

    fun buildProductSearchedParams(parametersMap: Map<String, Any?>): Map<String, String> {
        // A missing query becomes an empty label rather than omitting the label.
        val query = parametersMap.searchQuery ?: ""
        return HitBuilders.EventBuilder()
            .setCategory(ecommerce)
            .setAction("Product Search")
            .setLabel(query)
            .build()
    }

    /**
     * The event name is used verbatim as the action under a fixed non-ecommerce category.
     */
    fun buildUIActionEvent(eventName: String): Map<String, String> {
        return HitBuilders.EventBuilder()
            .setCategory("UI_Action")
            .setAction(eventName)
            .build()
    }

    /**
     * Each field is set only when its value is non-null, so absent values are left out of the
     * product instead of being written as empty.
     */
    private fun buildEcommerceProduct(id: String?, name: String?, price: Double?): Product {
        val ecommerceProduct = Product()
        id?.let { ecommerceProduct.setId(it) }
        name?.let { ecommerceProduct.setName(it) }
        price?.let { ecommerceProduct.setPrice(price) }
        return ecommerceProduct
    }
}
