package co.belvirex.app.productdetails.modules.details

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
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
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddToCartUseCase
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CartAddSource
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Loads the product the screen was opened for and makes its blocks: gallery, title and price, one
 * row per option, add to cart and the description. Picking option values selects the variant that
 * has them; price and availability follow that variant.
 */
class ProductDetailsViewModel(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val addToCartUseCase: AddToCartUseCaseInterface = AddToCartUseCase(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
) : BaseViewModel() {

    private val blocksMutableLiveData = MutableLiveData<List<PDPBlockViewItem>?>()
    val blocksLiveData: LiveData<List<PDPBlockViewItem>?> = blocksMutableLiveData

    private val titleMutableLiveData = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?> = titleMutableLiveData

    val addedToCartLiveEvent = SingleLiveEvent<Int>()

    var product: Storefront.Product? = null
        private set

    var selectedVariant: Storefront.ProductVariant? = null
        private set

    private val variants: List<Storefront.ProductVariant>
        get() = product?.variants?.edges?.map { it.node }.orEmpty()

    /**
     * Loads the product once: the product given, else the one with the handle, else the one with
     * the raw id. A product that can't be found closes the screen with an error.
     */
    fun setup(product: Storefront.Product?, productHandle: String?, productRawId: String?, variantRawId: String?) {
        if (this.product != null) return
        viewModelScope.launch {
            showLoading()
            try {
                val loaded = when {
                    product != null -> product
                    productHandle != null -> productsDataSource.findProductByHandle(productHandle)
                    else -> productsDataSource.findProductById(RawIdHelper.toProductId(productRawId.orEmpty()))
                }
                this@ProductDetailsViewModel.product = loaded
                titleMutableLiveData.value = loaded.title
                selectVariant(
                    variants.find { RawIdHelper.rawId(it) == variantRawId }
                        ?: variants.firstOrNull { it.availableForSale == true }
                        ?: variants.firstOrNull()
                )
            } catch (e: Exception) {
                showErrorAndDismiss(R.string.product_details_not_found)
            } finally {
                hideLoading()
            }
        }
    }

    fun onStateChanged(action: PDPAction) {
        when (action) {
            is PDPAction.ProductOptionValueSelected -> selectOptionValue(action.productOptionPosition, action.productOptionValuePosition)
            is PDPAction.VariantChanged -> variants.find { RawIdHelper.rawId(it) == action.variantRawId }?.let(::selectVariant)
            else -> Unit
        }
    }

    /**
     * The variant with the picked value and the other values kept; when the store has no such
     * variant, the first variant with the picked value.
     */
    private fun selectOptionValue(optionPosition: Int, valuePosition: Int) {
        val option = product?.options?.getOrNull(optionPosition) ?: return
        val value = option.values.getOrNull(valuePosition) ?: return
        val wanted = selectedOptions().toMutableMap().apply { put(option.name, value) }
        (variants.find { it.optionsMap() == wanted } ?: variants.find { it.optionsMap()[option.name] == value })
            ?.let(::selectVariant)
    }

    private fun selectVariant(variant: Storefront.ProductVariant?) {
        selectedVariant = variant
        blocksMutableLiveData.value = product?.let { buildBlocks(it, variant) }
    }

    fun addSelectedVariantToCart() {
        val product = product ?: return
        val variant = selectedVariant?.takeIf { it.availableForSale == true } ?: return
        addToCart { cartRepository.addItems(listOf(CartItem(product, variant))) }
    }

    fun addToCart(items: List<AddToCartItem>) {
        addToCart { addToCartUseCase(items, CartAddSource.pdp_custom_block) }
    }

    private fun addToCart(add: suspend () -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                add()
                addedToCartLiveEvent.value = R.string.product_details_added_to_cart
            } catch (e: Exception) {
                showGenericError()
            } finally {
                hideLoading()
            }
        }
    }

    private fun selectedOptions(): Map<String, String> = selectedVariant?.optionsMap().orEmpty()

    private fun Storefront.ProductVariant.optionsMap(): Map<String, String> =
        selectedOptions.orEmpty().associate { it.name to it.value }

    private fun buildBlocks(product: Storefront.Product, variant: Storefront.ProductVariant?): List<PDPBlockViewItem> {
        val imageUrls = product.images?.edges?.map { it.node.url }.orEmpty()
        val price = variant?.price
        val compareAtPrice = variant?.compareAtPrice
        val hasDiscount = price != null && compareAtPrice != null && BigDecimal(compareAtPrice.amount) > BigDecimal(price.amount)
        val isAvailable = variant?.availableForSale == true
        return listOfNotNull(
            GalleryViewItem(
                id = GALLERY_ID,
                imageUrls = imageUrls,
                selectedIndex = imageUrls.indexOf(variant?.image?.url).coerceAtLeast(0),
                showFavorites = false,
                isFavoritingAllowed = false,
                isFavorited = false,
                showShopSimilar = false,
                promoBanner = null,
                productBadgeTop = null,
                productBadgeBottom = null,
                isGalleryFilterEnabled = false
            ),
            ProductInfoViewItem(
                id = PRODUCT_INFO_ID,
                productTitle = product.title,
                price = price?.formatted().orEmpty(),
                hasDiscount = hasDiscount,
                compareAtPrice = compareAtPrice?.formatted().orEmpty(),
                priceColorRes = if (hasDiscount) R.color.price_red else R.color.item_title,
                showReviews = false,
                averageRating = null,
                numberOfReviews = 0,
                vendorLogo = null,
                showVendorLogo = false,
                productBadge = null
            ),
            VariantSelectionInlineViewItem(
                id = VARIANT_SELECTION_ID,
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
            ),
            PaymentViewItem(
                id = PAYMENT_ID,
                productAvailability = if (isAvailable) ProductAvailabilityType.AVAILABLE else ProductAvailabilityType.SOLD_OUT,
                addToBagButtonText = resourceRepository.getString(
                    if (isAvailable) R.string.product_details_add_to_cart else R.string.product_details_sold_out
                ),
                enableShopPayButton = false
            ),
            product.descriptionHtml?.takeIf { it.isNotBlank() }?.let {
                ProductDescriptionViewItem(
                    id = DESCRIPTION_ID,
                    title = resourceRepository.getString(R.string.product_details_description),
                    displayMethod = DisplayMethod.NEW_PAGE,
                    description = it,
                    expanded = false
                )
            }
        )
    }

    /**
     * A value can be bought when a variant for sale has it along with the other values selected
     * now.
     */
    private fun isPurchasable(optionName: String, value: String): Boolean {
        val wanted = selectedOptions().toMutableMap().apply { put(optionName, value) }
        return variants.any { it.availableForSale == true && it.optionsMap() == wanted }
    }

    private fun Storefront.MoneyV2.formatted(): String =
        MultiCurrencyRepository.formatCurrency(BigDecimal(amount), currencyCode.name)

    companion object {
        private const val GALLERY_ID = "gallery"
        private const val PRODUCT_INFO_ID = "product_info"
        private const val VARIANT_SELECTION_ID = "variant_selection"
        private const val PAYMENT_ID = "payment"
        private const val DESCRIPTION_ID = "description"
    }
}
