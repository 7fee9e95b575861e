package co.belvirex.app.utils.adapters

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * The shared base of the product rows: it fills the views a subclass registers in [viewsList] by
 * key ("itemName", "itemPrice", "image", "itemDiscount").
 */
abstract class ProductViewHolder(
    private val glideManager: RequestManager,
    view: View,
    private val hasInventory: Boolean = false
) : RecyclerView.ViewHolder(view) {

    open val viewsList: Map<String, View>
        get() = emptyMap()

    /** Shows [product] with the price and image of [variant]; a sold-out variant says so when the row tracks inventory. */
    fun setupVariantView(product: Storefront.Product, variant: Storefront.ProductVariant) {
        (viewsList["itemName"] as? TextView)?.text = product.title
        (viewsList["itemPrice"] as? TextView)?.text =
            if (hasInventory && variant.availableForSale == false) {
                itemView.context.getString(R.string.common_sold_out)
            } else {
                variant.price.format()
            }
        (viewsList["image"] as? ImageView)?.let { glideManager.load(variant.getImageUrl()).into(it) }
    }

    /** Shows the compare-at price, struck through, when the line costs less than it. */
    fun updateDiscount(cartItem: CartItem) {
        val discountView = viewsList["itemDiscount"] as? TextView ?: return
        val compareAtPrice = cartItem.variant.compareAtPrice
        val isDiscounted = compareAtPrice != null && BigDecimal(compareAtPrice.amount) > cartItem.price
        discountView.setVisible(isDiscounted)
        if (isDiscounted) {
            discountView.text = compareAtPrice?.format()
            discountView.paintFlags = discountView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun Storefront.MoneyV2.format(): String =
        MultiCurrencyRepository.formatCurrency(BigDecimal(amount), currencyCode.name)
}
