/*
 * Drives a quick open product sheet. A subclass calls setupProduct and then updateSelectedVariant,
 * which publishes the price, the image and the option rows for the variant. Option taps go through
 * onOptionValueSelected, and onViewProductClicked sends the product, its collection and the
 * variant's raw id. LiveData is set through value, which must happen on the main thread.
 */
package co.belvirex.app.modules.quickopenproduct

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.ProductPrice
import co.belvirex.app.utils.pokos.ProductWithCollectionAndVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

/**
 * The product of a quick open sheet, its options and the variant they pick. A value counts as
 * available when some variant for sale has it.
 */
abstract class BaseQuickOpenProductViewModel(
    protected val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) : ViewModel() {

    val productLiveData = MutableLiveData<Storefront.Product>()
    val productPriceLiveData = MutableLiveData<ProductPrice>()
    val productOptionsLiveData = MutableLiveData<List<QuickOpenProductOptionViewItem>>()
    val productImageUrlLiveData = MutableLiveData<String?>()
    val shouldShowVariantPickerLiveData = MutableLiveData<Boolean>()
    val updateScreenEvent = SingleLiveEvent<Unit>()
    val showProductDetailsEvent = SingleLiveEvent<ProductWithCollectionAndVariantId>()

    protected var collection: BelvirexCollection? = null

    var selectedVariant: Storefront.ProductVariant? = null
        private set

    protected fun setupProduct(product: Storefront.Product) {
        productLiveData.value = product
        // The picker is shown only when there is more than one variant; a missing variants list
        // counts as zero.
        shouldShowVariantPickerLiveData.value = product.variantList().size > 1
    }

    protected fun updateSelectedVariant(product: Storefront.Product, variant: Storefront.ProductVariant?) {
        selectedVariant = variant
        productPriceLiveData.value = ProductPrice(
            product = product,
            variantPrice = variant?.price?.amount?.toBigDecimal(),
            variantCompareAtPrice = variant?.compareAtPrice?.amount?.toBigDecimal(),
            currency = variant?.price?.currencyCode?.name
        )
        // Falls back to the product's first image when the variant has no image or when no variant
        // is chosen.
        productImageUrlLiveData.value = variant?.image?.url ?: product.images?.edges?.firstOrNull()?.node?.url
        // Maps option name to chosen value, for example Size to M. With no variant chosen the map
        // is empty and no value is marked.
        val selectedValues = variant?.selectedOptions.orEmpty().associate { it.name to it.value }
        // A value is available when some variant for sale has it, whatever the other options are,
        // so a value can look available even though no variant matches the current mix.
        productOptionsLiveData.value = product.options.orEmpty().map { option ->
            QuickOpenProductOptionViewItem(
                name = option.name,
                values = option.values.orEmpty().map { value ->
                    QuickOpenProductOptionValueViewItem(
                        name = value,
                        isSelected = selectedValues[option.name] == value,
                        isAvailableForPurchase = product.variantsForSaleWith(option.name, value).isNotEmpty()
                    )
                }
            )
        }
    }

    /**
     * Picks the variant with [value] and the other values already chosen, or else the first
     * variant for sale with [value].
     */
    fun onOptionValueSelected(optionName: String, value: String) {
        val product = productLiveData.value ?: return
        // The current choices with the tapped option replaced: Size M and Colour Red, plus Colour
        // Blue, gives Size M and Colour Blue.
        val wanted = selectedVariant?.selectedOptions.orEmpty().associate { it.name to it.value } + (optionName to value)
        val variantsForSale = product.variantsForSaleWith(optionName, value)
        // An exact match on every option wins. Otherwise the first variant for sale with the
        // tapped value is taken, which may change other options. If no variant with that value is
        // for sale, the tap is ignored.
        val variant = variantsForSale.firstOrNull { variant ->
            variant.selectedOptions.orEmpty().associate { it.name to it.value } == wanted
        } ?: variantsForSale.firstOrNull() ?: return
        updateSelectedVariant(product, variant)
    }

    fun onViewProductClicked() {
        val product = productLiveData.value ?: return
        // With no variant chosen, variantId is null.
        showProductDetailsEvent.value = ProductWithCollectionAndVariantId(
            product = product,
            collection = collection,
            variantId = selectedVariant?.let { RawIdHelper.rawId(it) }
        )
    }

    /**
     * Unwraps the variant edges; a null variants list or null edges give an empty list.
     */
    private fun Storefront.Product.variantList(): List<Storefront.ProductVariant> =
        variants?.edges?.map { it.node }.orEmpty()

    /**
     * availableForSale must be exactly true, so a null value counts as not for sale.
     */
    private fun Storefront.Product.variantsForSaleWith(optionName: String, value: String): List<Storefront.ProductVariant> =
        variantList().filter { variant ->
            variant.availableForSale == true && variant.selectedOptions.orEmpty().any { it.name == optionName && it.value == value }
        }
}
