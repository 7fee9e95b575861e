/*
 * Implements the custom block callbacks where there is no hosting screen. Every callback that
 * needs UI does nothing, and only cart note and attribute updates do work. A note update becomes a
 * one-attribute update. That update reads the current checkout's cart id and sends the attributes
 * to ShopifyCartDataSource. The checkout repository is injected, so the source of the cart id can
 * be replaced.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.shopify.graphql.support.ID

/**
 * The app's own answers to a custom block: the changes to the store's cart that need no screen.
 * The screens that host blocks answer the rest themselves, so those members do nothing here.
 */
class AppCustomBlockActionListener(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
) : CustomBlockActionListener {

    override fun onLoading(blockId: String, loading: Boolean) = Unit
    override fun onMultiplier(blockId: String, multiplier: Float) = Unit
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) = Unit
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) = Unit
    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) = Unit
    override fun onToast(blockId: String, message: String, messageType: ToastType) = Unit
    override fun onCollectionOpen(blockId: String, collectionRawId: String) = Unit
    override fun onApplyDiscount(blockId: String, discountCode: String) = Unit
    override fun onRemoveDiscounts(blockId: String) = Unit
    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) = Unit

    /** The note goes on the store's cart as its "note" attribute, beside the others. */
    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        onUpdateCartAttributes(blockId, listOf(NOTE_ATTRIBUTE to note))
    }

    /** Sets the attributes on the store's cart; without a cart there is nothing to set them on. */
    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        // Returns without any call when there is no checkout or the checkout has no cart id.
        val cartRawId = checkoutRepository.checkout?.cartRawId ?: return
        ShopifyCartDataSource.updateAttributes(ID("gid://shopify/Cart/$cartRawId"), attributes.toMap())
    }

    companion object {
        const val NOTE_ATTRIBUTE = "note"
    }
}
