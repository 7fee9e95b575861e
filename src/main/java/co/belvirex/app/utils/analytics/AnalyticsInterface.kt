/*
 * Declares every event the app can log, so callers depend on this contract rather than on the
 * tracker. Most members are abstract. The one member with a body adapts page-style arguments for a
 * custom block view to the block-style signature, so implementers write only one viewed method.
 * Both forms of interacted are abstract, so an implementation must supply each, though one may
 * simply forward to the other.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import com.belvirex.tracker.events.CartViewSource
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.SearchType
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.StaticPosition

/**
 * The shopper's actions the app records. Custom blocks are named either by block id, url and
 * position or, on pages, by page id, title and index.
 */
interface AnalyticsInterface {
    /**
     * staticPosition defaults to null, and the page-style overload below relies on that default.
     */
    fun logCustomBlockViewed(
        customBlockId: String?,
        customBlockUrl: String?,
        blockPosition: Int?,
        location: CustomBlockLocation?,
        staticPosition: StaticPosition? = null
    )

    /**
     * Maps pageId to the block id, title to the url and index to the position, and always leaves
     * staticPosition null.
     */
    fun logCustomBlockViewed(pageId: String?, title: String?, index: Int?, location: CustomBlockLocation?) =
        logCustomBlockViewed(customBlockId = pageId, customBlockUrl = title, blockPosition = index, location = location)

    /**
     * blockPosition is required here, whereas in the page-style form index may be null.
     */
    fun logCustomBlockInteracted(
        customBlockId: String?,
        customBlockUrl: String?,
        blockPosition: Int,
        interactionType: CustomBlockInteractionType,
        location: CustomBlockLocation?
    )

    fun logCustomBlockInteracted(
        pageId: String?,
        title: String?,
        index: Int?,
        customBlockInteractionType: CustomBlockInteractionType,
        location: CustomBlockLocation?
    )

    fun logCollectionViewed(collection: BelvirexCollection?, viewSource: CollectionViewSource?)
    fun logProductSearch(productQuery: String, totalSearchResults: Int, productIdList: List<String>)
    fun logProductSelectedAfterSearch(product: Storefront.Product, searchType: SearchType)
    fun logCheckoutCreatedV2(checkout: Checkout, checkoutType: CheckoutType)
    fun logSignInSignUp()
    fun logLoggedIn()
    fun logCartUpdated(item: CartItem, quantityChange: Int, cartAnalyticsParams: CartAnalyticsParams)
    fun logCreateAccount(sourceProduct: Storefront.Product?, source: AccountCreateSource)
    /**
     * Takes repositories rather than values, so the implementation reads the cart and checkout at
     * the time of the call.
     */
    fun logCheckoutCreated(cartRepository: CartRepositoryInterface, checkoutRepository: CheckoutRepositoryInterface)
    fun logCartOpened(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource?,
        cartViewSourceId: String?,
        cartViewSourceTitle: String?
    )
    fun logCartClosed(cartRepository: CartRepositoryInterface)
    fun logCollectionProductClicked(product: Storefront.Product, collectionId: String?, collectionTitle: String?)
    /**
     * Nullable, so callers must handle a missing device id.
     */
    fun getDeviceIdFromBelvirexTracker(): String?
    fun setShopCurrency(currencyCode: String)
}
