/*
 * Holds the product screen's state. setup loads the full product once and picks a variant. After
 * that every change (an option value picked, a variant id, sign-in, a favorite change) goes
 * through selectVariant. selectVariant stores the variant and rebuilds the whole block list from
 * the shared product, selectedVariant, isFavorited and tagCollectionIds. Cart, checkout, discount
 * and back-in-stock actions run in viewModelScope between showLoading and hideLoading, and like
 * wishlist removal they turn any exception into the generic error. Where they report success, it
 * arrives on addedToCartLiveEvent or startCheckoutLiveEvent.
 */
package co.belvirex.app.productdetails.modules.details

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.productdetails.modules.backinstock.SignUpBackInStockUseCase
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductTagsViewItem
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.repositories.vendor.DynamicVendorLogosRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.usecases.cart.AddToCartUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.commonui.enums.PaymentType
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Loads the product the screen was opened for and makes its blocks: those the settings' pdpBlocks
 * list, in their order, else gallery, title and price, one row per option, add to cart and the
 * description. Picking option values selects the variant that has them; price and availability
 * follow that variant.
 */
class ProductDetailsViewModel(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val addToCartUseCase: AddToCartUseCaseInterface = AddToCartUseCase(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val vendorLogosRepository: DynamicVendorLogosRepository = DynamicVendorLogosRepository(),
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val signUpBackInStockUseCase: SignUpBackInStockUseCase = SignUpBackInStockUseCase(),
) : BaseViewModel() {

    /**
     * Replaced whole on each selectVariant; stays null until a product has loaded.
     */
    private val blocksMutableLiveData = MutableLiveData<List<PDPBlockViewItem>?>()
    val blocksLiveData: LiveData<List<PDPBlockViewItem>?> = blocksMutableLiveData

    private val titleMutableLiveData = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?> = titleMutableLiveData

    /**
     * Carries a string resource id for a success snackbar: the added-to-cart message and the
     * back-in-stock sign-up confirmation.
     */
    val addedToCartLiveEvent = SingleLiveEvent<Int>()

    val startCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation>()

    /**
     * Read only when blocks are built; set by loadFavorite and onFavoriteChanged.
     */
    private var isFavorited = false

    /** The ids of the collections that the product's tags name. */
    private var tagCollectionIds: Map<String, String> = emptyMap()

    /**
     * Set only after a successful load; methods that need it return early while it's null.
     */
    var product: Storefront.Product? = null
        private set

    /**
     * Null when the product has no variants; the blocks then carry no price, and availability is
     * SOLD_OUT.
     */
    var selectedVariant: Storefront.ProductVariant? = null
        private set

    /**
     * Rebuilt from the product on each access; empty before the load.
     */
    private val variants: List<Storefront.ProductVariant>
        get() = product?.variants?.edges?.map { it.node }.orEmpty()

    /**
     * Loads the product once, whole: the product given (which may carry only some fields) by its
     * id, else the one with the handle, else the one with the raw id. A product that can't be found
     * closes the screen with an error.
     */
    fun setup(product: Storefront.Product?, productHandle: String?, productRawId: String?, variantRawId: String?) {
        // Once a product is set, later calls return at once, so the product is loaded only once
        // per ViewModel.
        if (this.product != null) return
        viewModelScope.launch {
            showLoading()
            try {
                val loaded = when {
                    product != null -> productsDataSource.findProductById(product.id.toString())
                    productHandle != null -> productsDataSource.findProductByHandle(productHandle)
                    else -> productsDataSource.findProductById(RawIdHelper.toProductId(productRawId.orEmpty()))
                }
                this@ProductDetailsViewModel.product = loaded
                titleMutableLiveData.value = loaded.title
                // Runs before the first selectVariant, so the first gallery block already has the
                // favorite state.
                loadFavorite()
                // Lookups happen only when the block list has a tags block, one per tag in turn. A
                // tag with no collection is left out of the map, and a lookup that throws lands in
                // the catch below and closes the screen.
                if (rawBlocks.any { it.type == RawPDPBlockType.PRODUCT_TAGS }) {
                    tagCollectionIds = loaded.tags.orEmpty().mapNotNull { tag ->
                        collectionsDataSource.findCollectionByHandle(tag)?.let { tag to RawIdHelper.toCollectionId(it.id) }
                    }.toMap()
                }
                // The intent's variant wins if its raw id matches, else the first variant for
                // sale, else the first variant. For example, sold-out A and for-sale B with no id
                // chooses B. This call also builds the first block list.
                selectVariant(
                    variants.find { RawIdHelper.rawId(it) == variantRawId }
                        ?: variants.firstOrNull { it.availableForSale == true }
                        ?: variants.firstOrNull()
                )
                // Recorded after the variant is chosen, so the entry keeps that variant's raw id.
                recentlyViewedRepository.addItem(ProductWithVariantId(loaded, selectedVariant?.let { RawIdHelper.rawId(it) }.orEmpty()))
            } catch (e: Exception) {
                // Any failure of the load, the favorite check or the tag lookups ends here.
                showErrorAndDismiss(R.string.product_details_not_found)
            } finally {
                // Runs on both paths, so the loading dialog always closes.
                hideLoading()
            }
        }
    }

    fun onStateChanged(action: PDPAction) {
        // Only these three actions change state here; MultiplierChanged is handled by the activity
        // before it reaches this method.
        when (action) {
            is PDPAction.ProductOptionValueSelected -> selectOptionValue(action.productOptionPosition, action.productOptionValuePosition)
            is PDPAction.VariantChanged -> variants.find { RawIdHelper.rawId(it) == action.variantRawId }?.let(::selectVariant)
            is PDPAction.UserLoggedIn -> viewModelScope.launch {
                loadFavorite()
                // Rebuilding with the same variant refreshes the gallery's isFavoritingAllowed and
                // isFavorited after sign-in.
                selectVariant(selectedVariant)
            }
            else -> Unit
        }
    }

    /** Whether the product is in one of the signed-in customer's wishlists. */
    private suspend fun loadFavorite() {
        val product = product ?: return
        // With wishlists off or nobody signed in, isFavorited keeps its last value. The cache is
        // initialized before the membership check.
        if (wishlistRepository.isWishlistEnabled() && userRepository.isUserLoggedIn) {
            wishlistRepository.initializeWishlistCache()
            isFavorited = wishlistRepository.isProductInAnyList(productId = RawIdHelper.rawId(product))
        }
    }

    /** The heart shows [favorite] once the wishlist has taken the change. */
    fun onFavoriteChanged(favorite: Boolean) {
        isFavorited = favorite
        // Reselecting the same variant rebuilds the blocks, so the gallery shows the new state.
        selectVariant(selectedVariant)
    }

    /** Takes the product off every wishlist that holds it, then [onRemoved]. */
    fun removeFromWishlists(onRemoved: () -> Unit) {
        // Before the load, nothing happens and onRemoved is never called.
        val product = product ?: return
        viewModelScope.launch {
            try {
                // Lists are updated one after another. onRemoved runs only after all succeed;
                // otherwise a generic error shows and the callback is skipped.
                wishlistRepository.getWishlistsForProduct(productId = RawIdHelper.rawId(product)).forEach {
                    wishlistRepository.removeProductFromWishList(
                        wishlistId = it.listId,
                        product = product,
                        wishlistUpdateSource = WishlistUpdateSource.pdp,
                        wishlistUpdateSourceId = RawIdHelper.rawId(product)
                    )
                }
                onRemoved()
            } catch (e: Exception) {
                showGenericError()
            }
        }
    }

    /**
     * Signs the signed-in customer's e-mail up to hear by [channel] when the selected variant is
     * back; without an e-mail the sign-up is refused.
     */
    fun signUpBackInStock(channel: String) {
        // With no variant selected, nothing is sent.
        val variant = selectedVariant ?: return
        val email = userRepository.userEmail
        if (email.isNullOrBlank()) {
            // The activity shows this resource id as an error snackbar; no request is made.
            showGenericErrorLiveEvent.value = R.string.back_in_stock_sign_in
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                // The channel is the string the sheet's button passed, "email" or "push", sent as
                // back_in_stock_channel.
                signUpBackInStockUseCase(email, RawIdHelper.rawId(variant), channel)
                // The confirmation reuses the success-message event of the add-to-cart path.
                addedToCartLiveEvent.value = R.string.back_in_stock_signed_up
            } catch (e: Exception) {
                showGenericError()
            } finally {
                hideLoading()
            }
        }
    }

    /** Applies [code] to the cart's discount codes, as the cart's custom blocks do. */
    fun applyDiscount(code: String) = updateDiscounts { ApplyDiscountUseCase()(code) }

    fun removeDiscounts() = updateDiscounts { RemoveDiscountsUseCase()() }

    /**
     * Shared by both discount actions: it shows the loading dialog around the update and turns any
     * exception into the generic error.
     */
    private fun updateDiscounts(update: suspend () -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                update()
            } catch (e: Exception) {
                showGenericError()
            } finally {
                hideLoading()
            }
        }
    }

    /** Puts the selected variant in the cart and opens the cart's checkout with Shop Pay. */
    fun checkoutWithShopPay() {
        val product = product ?: return
        // A sold-out or missing variant ends the action without feedback.
        val variant = selectedVariant?.takeIf { it.availableForSale == true } ?: return
        viewModelScope.launch {
            showLoading()
            try {
                cartRepository.addItems(listOf(CartItem(product, variant)))
                // The destination is requested only after the add succeeded; if either step
                // throws, no checkout starts.
                startCheckoutLiveEvent.value = GetCheckoutDestinationUseCase()(PaymentType.SHOP_PAY)
            } catch (e: Exception) {
                showGenericError()
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * The variant with the picked value and the other values kept; when the store has no such
     * variant, the first variant with the picked value.
     */
    private fun selectOptionValue(optionPosition: Int, valuePosition: Int) {
        val option = product?.options?.getOrNull(optionPosition) ?: return
        val value = option.values.getOrNull(valuePosition) ?: return
        // Example: with Size M and Color Red selected, picking the Color value Blue makes wanted
        // Size M, Color Blue. Without that variant, the first Blue variant (say Size L, Color
        // Blue) is chosen; with no Blue variant at all, nothing changes.
        val wanted = selectedOptions().toMutableMap().apply { put(option.name, value) }
        (variants.find { it.optionsMap() == wanted } ?: variants.find { it.optionsMap()[option.name] == value })
            ?.let(::selectVariant)
    }

    private fun selectVariant(variant: Storefront.ProductVariant?) {
        // Stored before building, because buildBlocks reads the selected options from
        // selectedVariant.
        selectedVariant = variant
        blocksMutableLiveData.value = product?.let { buildBlocks(it, variant) }
    }

    fun addSelectedVariantToCart() {
        val product = product ?: return
        // Only a variant for sale is added; otherwise nothing happens.
        val variant = selectedVariant?.takeIf { it.availableForSale == true } ?: return
        addToCart { cartRepository.addItems(listOf(CartItem(product, variant))) }
    }

    fun addToCart(items: List<AddToCartItem>) {
        // Custom-block items are tracked with the pdp_custom_block source.
        addToCart { addToCartUseCase(items, CartAddSource.pdp_custom_block) }
    }

    private fun addToCart(add: suspend () -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                add()
                // Set only after the add returned, so the snackbar never shows for a failed add.
                addedToCartLiveEvent.value = R.string.product_details_added_to_cart
            } catch (e: Exception) {
                showGenericError()
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Empty when no variant is selected, so every option value then counts as unselected.
     */
    private fun selectedOptions(): Map<String, String> = selectedVariant?.optionsMap().orEmpty()

    /**
     * Maps option names to values, e.g. Size to M; if a name repeats, associate keeps the last
     * value.
     */
    private fun Storefront.ProductVariant.optionsMap(): Map<String, String> =
        selectedOptions.orEmpty().associate { it.name to it.value }

    /** The first of the settings' pdpBlocks entries, or the five blocks of a plain product page. */
    private val rawBlocks: List<RawPDPBlock>
        get() = BelvirexConfiguration.settings?.pdpBlocks?.firstOrNull()?.blocks?.takeIf { it.isNotEmpty() }
            ?: DEFAULT_BLOCKS.map { RawPDPBlock(type = it) }

    /** One view item per block the settings list; a block type this screen can't make is left out. */
    private fun buildBlocks(product: Storefront.Product, variant: Storefront.ProductVariant?): List<PDPBlockViewItem> {
        // Image URLs in product order; the gallery opens on the selected variant's image.
        val imageUrls = product.images?.edges?.map { it.node.url }.orEmpty()
        val price = variant?.price
        val compareAtPrice = variant?.compareAtPrice
        // Amounts are compared as BigDecimal values. Price 20.00 with compare-at 25.00 gives a
        // discount; equal amounts, or a missing one, give none.
        val hasDiscount = price != null && compareAtPrice != null && BigDecimal(compareAtPrice.amount) > BigDecimal(price.amount)
        // A variant not for sale offers the back-in-stock sign-up only while the Sailthru
        // integration is enabled; with no variant at all it's SOLD_OUT.
        val availability = when {
            variant?.availableForSale == true -> ProductAvailabilityType.AVAILABLE
            variant != null && signUpBackInStockUseCase.integration != null -> ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE
            else -> ProductAvailabilityType.SOLD_OUT
        }
        // Blocks keep the settings' order. A block without an id gets its type plus a dash and its
        // index, e.g. its type followed by -2 at position 2, so blocks without ids never clash
        // with each other.
        return rawBlocks.mapIndexedNotNull { index, block ->
            val id = block.id ?: "${block.type}-$index"
            when (block.type) {
                // indexOf gives -1 when the variant has no image or its image isn't in the list,
                // and coerceAtLeast turns that into the first image. The heart shows only with
                // wishlists on and is usable only when a customer is signed in.
                RawPDPBlockType.GALLERY -> GalleryViewItem(
                    id = id,
                    imageUrls = imageUrls,
                    selectedIndex = imageUrls.indexOf(variant?.image?.url).coerceAtLeast(0),
                    showFavorites = wishlistRepository.isWishlistEnabled(),
                    isFavoritingAllowed = userRepository.isUserLoggedIn,
                    isFavorited = isFavorited,
                    showShopSimilar = false,
                    promoBanner = null,
                    productBadgeTop = null,
                    productBadgeBottom = null,
                    isGalleryFilterEnabled = false
                )
                // hasDiscount picks price_red instead of item_title for the price colour.
                RawPDPBlockType.PRODUCT_INFORMATION -> ProductInfoViewItem(
                    id = id,
                    productTitle = product.title,
                    price = price?.formatted().orEmpty(),
                    hasDiscount = hasDiscount,
                    compareAtPrice = compareAtPrice?.formatted().orEmpty(),
                    priceColorRes = if (hasDiscount) R.color.price_red else R.color.item_title,
                    showReviews = false,
                    averageRating = null,
                    numberOfReviews = 0,
                    vendorLogo = vendorLogosRepository.getLogoForLocation(product, VendorLogoLocation.PDP),
                    showVendorLogo = vendorLogosRepository.isEnabled(),
                    productBadge = null
                )
                // One row per product option, with every value typed DEFAULT. A value is marked
                // selected when the selected variant has it, and purchasable as isPurchasable
                // decides. The accent colour falls back to black when the theme gives none.
                RawPDPBlockType.VARIANT_SELECTION_INLINE -> VariantSelectionInlineViewItem(
                    id = id,
                    productOptions = product.options.orEmpty().map { option ->
                        ProductOptionInlineViewItem(
                            name = option.name,
                            productOptionType = ProductOptionType.DEFAULT,
                            values = option.values.map { value ->
                                ProductOptionValueInlineViewItem(
                                    name = value,
                                    isSelected = selectedOptions()[option.name] == value,
                                    isAvailableForPurchase = isPurchasable(option.name, value),
                                    colorInt = BelvirexConfiguration.merchantThemeAccent?.asColor ?: Color.BLACK
                                )
                            }
                        )
                    }
                )
                // The button text follows availability: add to cart, sold out, or notify me. The
                // Shop Pay button is enabled only if the block's features turn shopPay on, and it
                // defaults to off.
                RawPDPBlockType.PAYMENT_BUTTONS -> PaymentViewItem(
                    id = id,
                    productAvailability = availability,
                    addToBagButtonText = resourceRepository.getString(
                        when (availability) {
                            ProductAvailabilityType.AVAILABLE -> R.string.product_details_add_to_cart
                            ProductAvailabilityType.SOLD_OUT -> R.string.product_details_sold_out
                            ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE -> R.string.product_details_notify_me
                        }
                    ),
                    enableShopPayButton = block.getFromFeaturesAsBoolean(SHOP_PAY_FEATURE, false)
                )
                // Left out when the product has no description or only blank text.
                RawPDPBlockType.PRODUCT_DESCRIPTION -> product.descriptionHtml?.takeIf { it.isNotBlank() }?.let {
                    ProductDescriptionViewItem(
                        id = id,
                        title = resourceRepository.getString(R.string.product_details_description),
                        displayMethod = DisplayMethod.NEW_PAGE,
                        description = it,
                        expanded = false
                    )
                }
                // Left out when the product has no tags. A tag's collection id is the one found
                // during setup, or null if none was found.
                RawPDPBlockType.PRODUCT_TAGS -> product.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                    ProductTagsViewItem(id, tags.map { DisplayTag(it, null, null, tagCollectionIds[it]) })
                }
                // Needs a source in the metadata. customBlockId falls back to the block's id, and
                // the multiplier comes from the metadata as a float.
                RawPDPBlockType.CUSTOM -> block.getFromMetadata("source")?.let { url ->
                    CustomBlockViewItem(id, block.getFromMetadata("customBlockId") ?: id, url, block.getFromMetadataAsFloat("multiplier"))
                }
                else -> null
            }
        }
    }

    /**
     * A value can be bought when a variant for sale has it along with the other values selected
     * now.
     */
    private fun isPurchasable(optionName: String, value: String): Boolean {
        // Example: with Size M and Color Red selected, Color Blue counts as purchasable only if a
        // variant for sale has exactly Size M, Color Blue. With no variant selected, wanted holds
        // just the one option, so only a single-option variant can match.
        val wanted = selectedOptions().toMutableMap().apply { put(optionName, value) }
        return variants.any { it.availableForSale == true && it.optionsMap() == wanted }
    }

    /**
     * Uses the currency enum's name, e.g. USD, as the code for the multi-currency formatter.
     */
    private fun Storefront.MoneyV2.formatted(): String =
        MultiCurrencyRepository.formatCurrency(BigDecimal(amount), currencyCode.name)

    companion object {
        // Used when the settings' first pdpBlocks entry is missing or has no blocks.
        private val DEFAULT_BLOCKS = listOf(
            RawPDPBlockType.GALLERY,
            RawPDPBlockType.PRODUCT_INFORMATION,
            RawPDPBlockType.VARIANT_SELECTION_INLINE,
            RawPDPBlockType.PAYMENT_BUTTONS,
            RawPDPBlockType.PRODUCT_DESCRIPTION
        )

        /** The payment block's feature that adds the Shop Pay button. */
        private const val SHOP_PAY_FEATURE = "shopPay"
    }
}
