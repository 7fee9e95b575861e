/*
 * Chooses the variant a quick-add dialog opens with and adds it to the cart. Construction seeds
 * the button text from the store repository. init must then be called with the product: it stores
 * the collection and sources, picks a default variant, and passes both to the base class through
 * setupProduct and updateSelectedVariant. onAddToBagClicked reads the product and selected variant
 * back from that base-class state and adds a single cart item with analytics parameters in a
 * coroutine. Success is signalled through updateScreenEvent and failure through
 * addProductErrorLiveEvent.
 */
package co.belvirex.app.modules.quickadd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.extensions.shopify.getFirstAvailablePlusSizeVariant
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import kotlinx.coroutines.launch

/**
 * View model of [QuickAddDialogFragment]. It preselects a variant of the product
 * and adds the selected variant to the cart.
 */
class QuickAddViewModel(
    shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val getDynamicProductSettingsVariantUseCase: GetDynamicProductSettingsVariantUseCase = GetDynamicProductSettingsVariantUseCase(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = AddItemsToCartUseCase()
) : BaseQuickOpenProductViewModel() {

    /**
     * Holds a string resource id rather than text; the fragment resolves it.
     */
    val addToBagButtonTextLiveData = MutableLiveData<Int>()
    /**
     * Carries the user-facing message built from a UserException raised while adding.
     */
    val addProductErrorLiveEvent = SingleLiveEvent<String>()

    /**
     * These defaults are used whenever init receives a null source.
     */
    private var cartAddSource = CartAddSource.collection_quick_add
    private var cartUpdateSource = CartUpdateSource.collection_quick_add

    init {
        // Runs at construction, so the button has a label before init is called.
        addToBagButtonTextLiveData.value = shopifyStoreRepository.addToCartRes
    }

    fun init(
        product: Storefront.Product,
        collection: BelvirexCollection?,
        cartAddSource: CartAddSource?,
        cartUpdateSource: CartUpdateSource?
            ) {
        this.collection = collection
        // A null argument keeps the collection_quick_add default.
        cartAddSource?.let {
            this.cartAddSource = it
        }
        cartUpdateSource?.let {
            this.cartUpdateSource = it
        }

        // For a plus-size collection, the first available plus-size variant is used, falling back
        // to the first available variant. Otherwise the dynamic-settings use case picks a variant
        // from the collection's metafields. A null collection counts as not plus-size and passes
        // false for the lowest-cost flag.
        val variant = if (collection?.isPlusSize.orFalse()) {
            product.getFirstAvailablePlusSizeVariant() ?: product.getFirstAvailableVariant()
        } else {
            val defaultVariant = getDynamicProductSettingsVariantUseCase.invoke(
                product = product,
                imageTagVariantMetafield = collection?.imageTagVariantMetafield,
                lowestCostVariantMetafield = collection?.lowestCostVariantMetafield.orFalse()
            )
            // A picked variant whose availableForSale is false is replaced by the first available
            // variant.
            defaultVariant?.takeIf { it.isNotNull() && it.availableForSale }
                ?: product.getFirstAvailableVariant()
        }

        // The product is set first, then the chosen variant is applied to it.
        setupProduct(product)
        updateSelectedVariant(product, variant)
    }

    fun onAddToBagClicked() {
        // Both values come from base-class state set during init.
        safeLet(productLiveData.value, selectedVariant) { product, variant ->
            viewModelScope.launch {
                try {
                    // Badges are looked up from the product's tags for the list-of-products page
                    // and are passed only into the analytics parameters.
                    val badges = ProductBadgesRepository.getBadges(UIBadgePage.LIST_OF_PRODUCTS, product.tags)
                    val cartItems = listOf(CartItem(product, variant))
                    // The cart token is null when the checkout repository has no checkout.
                    addItemsToCartUseCase.invoke(cartItems, CartAnalyticsParams(
                        cartAddSource = cartAddSource,
                        cartAddType = CartAddType.quick_add,
                        cartUpdateSource = cartUpdateSource,
                        cartUpdateType = CartUpdateType.product_added,
                        collection = collection,
                        badges = badges,
                        cartToken = checkoutRepository.checkout?.cartRawId
                    ))
                    // Reached only if adding did not throw.
                    updateScreenEvent.call()
                } catch(userException: UserException) {
                    // Only UserException is turned into a message here; the resource repository
                    // supplies the localized text.
                    addProductErrorLiveEvent.value = userException.errorMessage(resourceRepository)
                }
            }
        }
    }
}
