/*
 * Turns each AnalyticsInterface call into a named event with a property map and hands it to
 * BelvirexTracker. Every event goes through the private track helper, which checks the feature
 * flag on each call. Because the flag is read per event, switching it takes effect without a new
 * instance. The device id and currency members go to the tracker directly and ignore the flag.
 * Instances come only from newInstance, which returns the interface type and uses the default flag
 * source.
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
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import com.shopify.buy3.Storefront
import com.belvirex.tracker.BelvirexTracker
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.SearchType
import com.belvirex.tracker.events.StaticPosition
import com.belvirex.tracker.events.TrackerEvent

/**
 * Records each action as a BelvirexTracker event, unless the disable-analytics flag is on.
 */
class AnalyticsHelper private constructor(
    private val featureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()
) : AnalyticsInterface {

    /**
     * Null property values stay in the map instead of being dropped, so every event carries each
     * key it names. If a key were given twice, toMap would keep the later value.
     */
    private fun track(name: String, vararg properties: Pair<String, Any?>) {
        if (!featureFlag.disableAnalytics) BelvirexTracker.track(TrackerEvent(name, properties.toMap()))
    }

    override fun logCustomBlockViewed(
        customBlockId: String?,
        customBlockUrl: String?,
        blockPosition: Int?,
        location: CustomBlockLocation?,
        staticPosition: StaticPosition?
    ) = track(
        "custom_block_viewed",
        "block_id" to customBlockId, "block_url" to customBlockUrl, "block_position" to blockPosition,
        "location" to location, "static_position" to staticPosition
    )

    /**
     * Only renames the arguments and forwards them. The named arguments pageId, title and index
     * select the page-style overload below rather than recursing into this one, so both forms log
     * the same custom_block_interacted event.
     */
    override fun logCustomBlockInteracted(
        customBlockId: String?,
        customBlockUrl: String?,
        blockPosition: Int,
        interactionType: CustomBlockInteractionType,
        location: CustomBlockLocation?
    ) = logCustomBlockInteracted(
        pageId = customBlockId,
        title = customBlockUrl,
        index = blockPosition,
        customBlockInteractionType = interactionType,
        location = location
    )

    override fun logCustomBlockInteracted(
        pageId: String?,
        title: String?,
        index: Int?,
        customBlockInteractionType: CustomBlockInteractionType,
        location: CustomBlockLocation?
    ) = track(
        "custom_block_interacted",
        "block_id" to pageId, "block_url" to title, "block_position" to index,
        "interaction_type" to customBlockInteractionType, "location" to location
    )

    /**
     * A null collection still logs the event, with a null id and a null title.
     */
    override fun logCollectionViewed(collection: BelvirexCollection?, viewSource: CollectionViewSource?) = track(
        "collection_viewed",
        "collection_id" to collection?.id, "collection_title" to collection?.title, "source" to viewSource
    )

    override fun logProductSearch(productQuery: String, totalSearchResults: Int, productIdList: List<String>) = track(
        "product_searched",
        "query" to productQuery, "total_results" to totalSearchResults, "product_ids" to productIdList
    )

    /**
     * Product ids are sent as strings via toString; a null id stays null.
     */
    override fun logProductSelectedAfterSearch(product: Storefront.Product, searchType: SearchType) = track(
        "product_selected_after_search",
        "product_id" to product.id?.toString(), "product_title" to product.title, "search_type" to searchType
    )

    /**
     * The checkout type is sent as its rawValue string, not as the enum itself.
     */
    override fun logCheckoutCreatedV2(checkout: Checkout, checkoutType: CheckoutType) = track(
        "checkout_created",
        "checkout_id" to checkout.id, "cart_id" to checkout.cartRawId, "checkout_type" to checkoutType.rawValue
    )

    override fun logSignInSignUp() = track("sign_in_sign_up")

    override fun logLoggedIn() = track("logged_in")

    /**
     * Product and variant ids come from the cart item. Every other field is copied unchanged from
     * cartAnalyticsParams, and quantityChange is sent exactly as given.
     */
    override fun logCartUpdated(item: CartItem, quantityChange: Int, cartAnalyticsParams: CartAnalyticsParams) = track(
        "cart_updated",
        "product_id" to item.product.id?.toString(), "variant_id" to item.variant.id?.toString(),
        "quantity_change" to quantityChange, "add_source" to cartAnalyticsParams.cartAddSource,
        "add_type" to cartAnalyticsParams.cartAddType, "update_source" to cartAnalyticsParams.cartUpdateSource,
        "update_type" to cartAnalyticsParams.cartUpdateType, "cart_token" to cartAnalyticsParams.cartToken
    )

    override fun logCreateAccount(sourceProduct: Storefront.Product?, source: AccountCreateSource) = track(
        "account_created",
        "source" to source, "product_id" to sourceProduct?.id?.toString()
    )

    /**
     * items_count adds up the count of every cart product; for example, two lines with counts 2
     * and 3 give 5. cart_id is null when there is no checkout. Both repositories are read at the
     * moment of the call.
     */
    override fun logCheckoutCreated(cartRepository: CartRepositoryInterface, checkoutRepository: CheckoutRepositoryInterface) = track(
        "checkout_started",
        "cart_id" to checkoutRepository.checkout?.cartRawId, "items_count" to cartRepository.products.sumOf { it.count }
    )

    /**
     * Unlike the closed event, the count here is summed from the list passed in, not read from a
     * repository.
     */
    override fun logCartOpened(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource?,
        cartViewSourceId: String?,
        cartViewSourceTitle: String?
    ) = track(
        "cart_opened",
        "cart_id" to checkout?.cartRawId, "items_count" to cartItems.sumOf { it.count },
        "source" to cartViewSource, "source_id" to cartViewSourceId, "source_title" to cartViewSourceTitle
    )

    override fun logCartClosed(cartRepository: CartRepositoryInterface) = track(
        "cart_closed",
        "items_count" to cartRepository.products.sumOf { it.count }
    )

    override fun logCollectionProductClicked(product: Storefront.Product, collectionId: String?, collectionTitle: String?) = track(
        "collection_product_clicked",
        "product_id" to product.id?.toString(), "collection_id" to collectionId, "collection_title" to collectionTitle
    )

    /**
     * Reads the tracker directly, whatever the disable flag says.
     */
    override fun getDeviceIdFromBelvirexTracker(): String? = BelvirexTracker.deviceId

    /**
     * Set even while analytics is disabled, because it bypasses track.
     */
    override fun setShopCurrency(currencyCode: String) {
        BelvirexTracker.currencyCode = currencyCode
    }

    companion object {
        /**
         * The only way to build an instance, since the constructor is private; it always uses the
         * default flag source.
         */
        fun newInstance(): AnalyticsInterface = AnalyticsHelper()
    }
}
