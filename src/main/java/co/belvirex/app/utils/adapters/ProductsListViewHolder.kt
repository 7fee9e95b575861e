/*
 * Binds one product row in a products list and routes its taps and countdown events to listeners
 * passed in by the caller. setupProduct must run before the row is useful. It stores the product,
 * position and source that the row click reads later. It then picks a variant or product layout
 * and sets up quick add, the favorite button and the vendor logo, in that order. Quick add owns
 * the countdown data, and onAppear and onDisappear attach and detach its observer through the
 * shared lifecycleOwner.
 */
package co.belvirex.app.utils.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import co.belvirex.app.R
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.setAlignment
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.repositories.vendor.DynamicVendorLogosRepository
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.databinding.ItemProductsGridBinding
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

/**
 * ViewHolder for the list product variant.
 */
class ProductsListViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    private val itemsClickListener: ItemsClickListener? = null,
    private val showQuickAdd: Boolean = false,
    private val favoriteProductListener: FavoriteProductListener? = null,
    private val collection: BelvirexCollection?,
    private val countdownTimerListener: CountdownTimerListener? = null,
    private val dynamicVendorLogosRepository: DynamicVendorLogosRepository = DynamicVendorLogosRepository(),
    view: View = parent.inflate(R.layout.item_products_grid),
    private val collectionImageTag: String? = null,
    private val collectionHasLowestCostEnabled: Boolean = false,
    override val showBadges: Boolean,
    private val lifecycleOwner: LifecycleOwner
) : ProductViewHolder(
    glideManager = glideManager,
    view = view,
    useMediumTextSize = collection?.isPlusSize.orFalse(),
    collectionImageTag = collectionImageTag,
    collectionHasLowestCostEnabled = collectionHasLowestCostEnabled,
    showBadges = showBadges
) {

    /**
     * Bound once from the inflated view; every later method reaches its child views through this
     * binding.
     */
    private val binding = ItemProductsGridBinding.bind(view)

    /**
     * These fields are set by setupProduct and read when the row is tapped, so a recycled holder
     * acts on the last product bound to it; they stay null until the first bind.
     */
    private var productWithVariant: ProductWithVariant? = null
    private var adapterPosition: Int? = null
    private var source: ProductViewSource? = null
    /**
     * Holds the bound product's countdown data only while quick add shows the coming-soon state;
     * setupQuickAdd clears it on every bind.
     */
    private var countdownTimerData: CountdownTimerData? = null

    /** Init. **/
    init {
        // The row click does nothing until setupProduct has stored a product, or when no
        // itemsClickListener was given.
        itemView.setSafeOnClickListener { productWithVariant?.let { productWithVariant -> productWithVariant.product?.let { product -> itemsClickListener?.onProductClick(
            product = product,
            extensions = null,
            collection = collection,
            productWithVariant = productWithVariant,
            imageView = binding.image,
            collectionImageTag = collectionImageTag,
            badgeList = null,
            sourceOfProductView = source,
            adapterPosition = adapterPosition,
            showBadges = showBadges
        ) } } }
    }

    /** ProductViewHolder overrides. **/
    override val viewsList: Map<String, View>
        get() = mutableMapOf(
            "itemPrice" to binding.itemPrice,
            "itemName" to binding.itemName,
            "image" to binding.image,
            "promoBannerImageOverlay" to binding.promoBannerImageOverlay,
            "badgeTop" to binding.badgeTop,
            "badgeBottom" to binding.badgeBottom,
            "badgeBelow" to binding.badgeBelow,
            "badgeTopTitle" to binding.badgeTopTitle,
            "badgeBottomTitle" to binding.badgeBottomTitle,
            "badgeBelowTitle" to binding.badgeBelowTitle
        ).apply {
            // The sold-out view joins the map only when quick add is hidden; with quick add shown,
            // setupQuickAdd puts the sold-out text on the quick-add label instead.
            if (showQuickAdd.not()) { put("soldOut", binding.soldOut) }
        }

    /** Lifecycle methods. **/
    fun onAppear() {
        // Re-attaches the observer to the countdown data kept from the last bind, and does nothing
        // when that bind had no countdown.
        observeCountdownTimer()
    }

    fun onDisappear() {
        // Detaches the observers registered with lifecycleOwner on the current countdown data, so
        // an offscreen row stops reacting to the timer.
        removeCountdownTimerObserver()
    }

    /** Configuration methods. **/
    fun setupProduct(product: ProductWithVariant, productsListFavoriteSettingsData: ProductsListFavoriteSettingsData?, adapterPosition: Int, source: ProductViewSource) {
        this.productWithVariant = product
        this.adapterPosition = adapterPosition
        this.source = source

        // The variant view is used only when the collection has an image tag or lowest cost
        // enabled and the product has a variant; with a null tag and lowest cost off, a product
        // with a variant still gets the product view.
        if (collectionImageTag.isNotNull() || collectionHasLowestCostEnabled) {
            if (product.variant.isNotNull()) {
                product.variant?.let { variant ->
                    setupVariantView(product.product, variant)
                }
            } else {
                setupProductView(product.product)
            }
        } else {
            setupProductView(product.product)
        }

        setupQuickAdd(product)
        setupFavorites(product, productsListFavoriteSettingsData)
        setVendorLogo(product.product)
    }

    /** Favorites. **/
    fun animateFavorite() {
        binding.favoriteButton.playAnimation()
        binding.favoriteButton.setAccessibilityAction(checked = true)
    }

    /** Quick add. **/
    private fun setupQuickAdd(product: ProductWithVariant) {
        binding.quickAddLabel.setVisible(showQuickAdd)
        // The old observer must be removed before countdownTimerData is cleared; otherwise the
        // reference to the previous product's timer is lost while its observer stays attached.
        removeCountdownTimerObserver()
        countdownTimerData = null

        // Setup quick add click listener with ATC.
        if (showQuickAdd) {
            // A countdown takes precedence over sold out, and sold out over the add action; the
            // first two cases clear the click listener so a recycled row cannot fire a quick add
            // left over from an earlier bind.
            when {
                product.countdownTimerStateHolder.isNotNull() -> {
                    binding.quickAddLabel.text = itemView.context.getString(R.string.common_coming_soon)
                    binding.quickAddLabel.setOnClickListener(null)
                    countdownTimerData = product.countdownTimerStateHolder?.data
                    observeCountdownTimer()
                }
                isProductSoldOut(product.product) -> {
                    binding.quickAddLabel.text = itemView.context.getString(R.string.common_sold_out)
                    binding.quickAddLabel.setOnClickListener(null)
                }
                else -> {
                    binding.quickAddLabel.text = itemView.context.getString(R.string.collection_quick_add_plus)
                    binding.quickAddLabel.setSafeOnClickListener { product.product?.let { productValue -> itemsClickListener?.onQuickAddClick(productValue, product, itemView.context, collectionImageTag) } }
                }
            }
        }
    }

    /** Favorites. **/
    private fun setupFavorites(product: ProductWithVariant, favoritesData: ProductsListFavoriteSettingsData?) {
        // The button is shown and wired only when settings exist and the wishlist is enabled;
        // otherwise this method leaves the button as it is.
        if (favoritesData.isNotNull() && favoritesData?.isWishlistEnabled().orFalse()) {
            binding.favoriteButton.visible()
            setFavoriteButtonState(favoritesData?.userTokenIsExpired.orFalse(), product.favorite)

            // Forward favorite toggles to the listener
            binding.favoriteButton.setEventListener(object : FavoriteButtonListener {
                override fun onEvent(button: ImageView?, buttonState: Boolean) {
                    favoriteProductListener?.onFavoriteClicked(buttonState, product.product)
                }
            })
        }
    }

    /** Sets the UI of the [binding.favoriteButton]. */
    private fun setFavoriteButtonState(isLoggedOut: Boolean, isFavorite: Boolean) {
        // A logged-out user, which includes one with an expired token, sees an unchecked button
        // with a sign-in accessibility action, whatever the stored favorite value.
        if (isLoggedOut) {
            binding.favoriteButton.setChecked(false)
            binding.favoriteButton.setClickActionAccessibilityText(R.string.wishlist_a11y_favorite_button_sign_in_action)
        } else {
            binding.favoriteButton.setChecked(isFavorite)
            binding.favoriteButton.setAccessibilityAction(checked = isFavorite)
        }
    }

    /** Set the vendor logo. **/
    private fun setVendorLogo(product: Storefront.Product) {
        val vendorLogoView = binding.vendorLogo

        // When the repository is disabled, the logo is set to gone. When it is enabled but has no
        // logo for the collection location, the logo is set to invisible, which keeps its space in
        // the layout.
        if (dynamicVendorLogosRepository.isEnabled()) {
            dynamicVendorLogosRepository.getLogoForLocation(product, VendorLogoLocation.COLLECTION)?.let { vendorLogo ->
                vendorLogoView.visible()
                vendorLogoView.setUrlWithOwner(glideManager, vendorLogo.url, null)
                vendorLogoView.setAlignment(vendorLogo.alignment)
                vendorLogoView.contentDescription = vendorLogo.name
            } ?: kotlin.run {
                vendorLogoView.invisible()
            }
        } else {
            vendorLogoView.gone()
        }
    }

    /** Element methods. **/
    private fun observeCountdownTimer() {
        // Only a true value is reported, passing the product bound at that moment; a false value
        // does nothing.
        countdownTimerData?.hasFinished?.observe(lifecycleOwner) { countdownHasFinished ->
            if (countdownHasFinished) {
                productWithVariant?.product?.let { countdownTimerListener?.onCountdownTimerFinished(it) }
            }
        }
    }

    private fun removeCountdownTimerObserver() {
        countdownTimerData?.hasFinished?.removeObservers(lifecycleOwner)
    }
}
