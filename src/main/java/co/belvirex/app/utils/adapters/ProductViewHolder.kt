package co.belvirex.app.utils.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * Base of the product rows: a subclass names its views by key in [viewsList] ("itemName",
 * "itemPrice", "image", "soldOut"; the badge keys stay hidden), and this fills them from a product
 * or one of its variants.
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

    abstract val viewsList: Map<String, View>

    /** The image card's width:height ratio. */
    open val cardDimenRatio: String = "H,3:4"

    open fun setupProductView(product: Storefront.Product) {
        show(
            product = product,
            imageUrl = product.images?.edges?.firstOrNull()?.node?.url,
            price = product.priceRange?.minVariantPrice,
        )
    }

    open fun setupVariantView(product: Storefront.Product, variant: Storefront.ProductVariant) {
        show(
            product = product,
            imageUrl = variant.image?.url ?: product.images?.edges?.firstOrNull()?.node?.url,
            price = variant.price,
        )
    }

    open fun setImageAspectRatio() {}

    fun isProductSoldOut(product: Storefront.Product?): Boolean = product?.availableForSale != true

    private fun show(product: Storefront.Product, imageUrl: String?, price: Storefront.MoneyV2?) {
        val views = viewsList
        (views["itemName"] as? TextView)?.text = product.getFormattedTitle()
        (views["itemPrice"] as? TextView)?.text = price?.let {
            MultiCurrencyRepository.formatCurrency(it.amount.toBigDecimal(), it.currencyCode.name)
        }
        (views["image"] as? ImageView)?.setUrlWithOwner(glideManager, imageUrl)
        views["soldOut"]?.setVisible(isProductSoldOut(product))
        BADGE_KEYS.forEach { views[it]?.setVisible(false) }
        setImageAspectRatio()
    }

    private companion object {
        val BADGE_KEYS = listOf("promoBannerImageOverlay", "badgeTop", "badgeBottom", "badgeBelow")
    }
}
