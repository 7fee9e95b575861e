/*
 * Fills a product row's views, which are looked up by string key in the subclass's viewsList, and
 * each safe cast skips a key that is absent or holds another view type. setupProductView and
 * setupVariantView both go through show. show sets the title, price, image and sold-out marker,
 * hides the promo overlay, configures the badges, and calls setImageAspectRatio last. The variant
 * path prefers the variant's image and price. updateDiscount works separately, from a CartItem.
 */
package co.belvirex.app.utils.adapters

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.getVariantByRawId
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.extensions.configureProductBadge
import co.belvirex.commonui.pokos.ProductBadges
import com.google.android.material.card.MaterialCardView
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * Base of the product rows: a subclass names its views by key in [viewsList] ("itemName",
 * "itemPrice", "image", "soldOut", a cart line's "itemDiscount" and "itemSubscription", and with
 * [showBadges] the badge cards and their titles), and this
 * fills them from a product
 * or one of its variants; a sold-out variant says so in the price when the row tracks inventory.
 */
abstract class ProductViewHolder(
    private val glideManager: RequestManager,
    view: View,
    protected val useMediumTextSize: Boolean = false,
    private val collectionImageTag: String? = null,
    private val collectionHasLowestCostEnabled: Boolean = false,
    open val showBadges: Boolean = false,
    protected val hasInventory: Boolean = false,
) : RecyclerView.ViewHolder(view) {

    /**
     * Every lookup below goes through this map; a key that is missing or holds an unexpected view
     * type leaves that part of the row unchanged.
     */
    abstract val viewsList: Map<String, View>

    /** The image card's width:height ratio. */
    open val cardDimenRatio: String = "H,3:4"

    /**
     * Uses the product's first image and the lowest price among its variants. A null price sets
     * the price text to null, which leaves the view empty.
     */
    open fun setupProductView(product: Storefront.Product) {
        show(
            product = product,
            imageUrl = product.images?.edges?.firstOrNull()?.node?.url,
            price = product.priceRange?.minVariantPrice,
        )
    }

    /**
     * The variant's image wins; the product's first image is used when the variant has none.
     */
    open fun setupVariantView(product: Storefront.Product, variant: Storefront.ProductVariant) {
        show(
            product = product,
            imageUrl = variant.image?.url ?: product.images?.edges?.firstOrNull()?.node?.url,
            price = variant.price,
        )
        // Runs after show, so it overwrites the formatted price. A null availableForSale does not
        // count as sold out here, whereas isProductSoldOut treats null as sold out.
        if (hasInventory && variant.availableForSale == false) {
            (viewsList["itemPrice"] as? TextView)?.text = itemView.context.getString(R.string.common_sold_out)
        }
    }

    /** The variant of [product] whose raw id is [variantId]; the product alone when it has none by that id. */
    fun setupVariantView(product: Storefront.Product, variantId: String) {
        // Calls the open overloads, so a subclass's override applies on both the matched and the
        // unmatched path.
        product.getVariantByRawId(variantId)?.let { setupVariantView(product, it) } ?: setupProductView(product)
    }

    /**
     * Shows the compare-at price, struck through, when the line costs less than it; a subscription
     * line shows its subscription's discount and its subscription price.
     */
    fun updateDiscount(cartItem: CartItem) {
        (viewsList["itemSubscription"] as? TextView)?.let { subscriptionView ->
            subscriptionView.setVisible(cartItem.isSubscription)
            // The text is null when the subscription product or its discount amount is missing. A
            // SubscriptionOptionsAdapter with an empty list is created here just to format the
            // text.
            subscriptionView.text = cartItem.subscriptionProduct?.discountAmount?.let {
                SubscriptionOptionsAdapter(itemView.context, emptyList()).getSubscriptionViewText(cartItem.subscriptionDiscountType, it)
            }
            // Sits inside the itemSubscription block, so the recharge price replaces the shown
            // price only in rows that have that view.
            cartItem.rechargePrice?.let {
                (viewsList["itemPrice"] as? TextView)?.text = MultiCurrencyRepository.formatCurrency(it, cartItem.variant.price.currencyCode.name)
            }
        }
        // Rows without a discount view stop here, after the subscription step.
        val discountView = viewsList["itemDiscount"] as? TextView ?: return
        val compareAtPrice = cartItem.variant.compareAtPrice
        // The comparison is strict. For example, a compare-at of 30.00 against a price of 25.00
        // shows 30.00 struck through, while equal prices hide the view. BigDecimal(String) throws
        // if the amount is not a number.
        val isDiscounted = compareAtPrice != null && BigDecimal(compareAtPrice.amount) > cartItem.price
        discountView.setVisible(isDiscounted)
        if (isDiscounted) {
            discountView.text = compareAtPrice?.let {
                MultiCurrencyRepository.formatCurrency(BigDecimal(it.amount), it.currencyCode.name)
            }
            // Adds the strike-through flag by OR-ing it into the view's existing paint flags.
            discountView.paintFlags = discountView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * A hook called at the end of every show; it does nothing unless a subclass overrides it.
     */
    open fun setImageAspectRatio() {}

    /**
     * A null product, or a null or false availableForSale, counts as sold out.
     */
    fun isProductSoldOut(product: Storefront.Product?): Boolean = product?.availableForSale != true

    private fun show(product: Storefront.Product, imageUrl: String?, price: Storefront.MoneyV2?) {
        val views = viewsList
        (views["itemName"] as? TextView)?.text = product.getFormattedTitle()
        (views["itemPrice"] as? TextView)?.text = price?.let {
            MultiCurrencyRepository.formatCurrency(it.amount.toBigDecimal(), it.currencyCode.name)
        }
        (views["image"] as? ImageView)?.setUrlWithOwner(glideManager, imageUrl)
        // For example, availableForSale false, or null, shows the sold-out marker, and true hides
        // it.
        views["soldOut"]?.setVisible(isProductSoldOut(product))
        // Always hidden here, whatever the product.
        views["promoBannerImageOverlay"]?.setVisible(false)
        // Without showBadges an empty ProductBadges is used, so any badge cards present are still
        // configured, with its values.
        val badges = if (showBadges) ProductBadgesRepository.getProductBadges(UIBadgePage.LIST_OF_PRODUCTS, product.tags) else ProductBadges()
        // Each badge needs both its card and a "<key>Title" text view, such as "badgeTopTitle". A
        // missing title skips that badge, and a card that is not a MaterialCardView is skipped by
        // the cast.
        listOf("badgeTop" to badges.top, "badgeBottom" to badges.bottom, "badgeBelow" to badges.below).forEach { (key, badge) ->
            val title = views["${key}Title"] as? TextView ?: return@forEach
            (views[key] as? MaterialCardView)?.configureProductBadge(title, badge)
        }
        // Runs last, after every other view has been filled.
        setImageAspectRatio()
    }
}
