/*
 * Renders product prices and pickup availability into TextViews. setProductPrice resolves the
 * currency and the promo banner price, then setProductPriceImplementation walks an ordered list of
 * rules: tag discount, compare-at range, plain range, promo banner, variant discount, variant
 * price, product discount and plain price. It hands the chosen values to one of two display
 * callbacks. Those callbacks format amounts through MultiCurrencyRepository and either show plain
 * text or build a spannable that strikes through and grays the original price after the sale
 * price. Discount tags are read with regexes compiled from the global configuration.
 */
package co.belvirex.app.utils.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryAvailability
import co.belvirex.app.utils.extensions.shopify.compareAtPrice
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.helpers.PromoBannerPriceHelper
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.setTextResourceColor
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * Patterns come from the global pricing settings. A pattern that fails to compile is logged and
 * dropped, and a missing settings chain gives an empty list, which turns off tag discounts on the
 * default path.
 */
private val discountTagRegex = BelvirexConfiguration.settings?.settingConfig?.pricing?.compareAt?.discountTagRegexes?.mapNotNull {
    try {
        Regex(it)
    } catch (e: Exception){
        LogHelper.logError(LogHelper.getTAG(BelvirexConfiguration), "regex for discount tags failed to parse as regex", e)
        null
    }
}?: emptyList()

/**
 * Binds both display callbacks to this TextView and resolves inputs before delegating. The
 * currency falls back to the currently selected currency, and the promo banner price is computed
 * from the variant price when given, else from the product price.
 */
fun TextView.setProductPrice(
    product: Storefront.Product,
    variantPrice: BigDecimal? = null,
    variantComparedAtPrice: BigDecimal? = null,
    variantCurrency: String? = null,
    promoBannerConfig: PromoBannerConfig? = null,
    collectionShopifyMetafieldIsAvailable: Boolean = false
) {
    setProductPriceImplementation(product,
        variantPrice,
        variantComparedAtPrice,
        collectionShopifyMetafieldIsAvailable,
        { currencyCode, originalMinPrice, originalMaxPrice, discountedMinPrice, discountedMaxPrice ->
            formatPriceRangesAndDisplay(this, currencyCode, originalMinPrice, originalMaxPrice, discountedMinPrice, discountedMaxPrice)
        },
        { currencyCode, originalPrice, discountedPrice ->
            formatPricesAndDisplay(this, currencyCode, originalPrice, discountedPrice)
        },
        variantCurrency ?: MultiCurrencyRepository.getCurrentSelectedCurrency(),
        PromoBannerPriceHelper.getPromoBannerPrice(variantPrice ?: product.price, promoBannerConfig))
}

/**
 * Keeps the decision logic free of views, so it can be driven with any callbacks and injected
 * regexes. The when below is ordered and the first matching rule wins. For example, a product with
 * no variant price, dynamic settings off and a non-zero price range shows that range even when a
 * promo banner price exists.
 */
fun setProductPriceImplementation(
    product: Storefront.Product,
    variantPrice: BigDecimal? = null,
    variantComparedAtPrice: BigDecimal? = null,
    collectionShopifyMetafieldIsAvailable: Boolean = false,
    formatPriceRangesAndDisplay: (currencyCode: String, originalMin: BigDecimal, originalMax:  BigDecimal, discountedMin: BigDecimal?, discountedMax: BigDecimal?) -> Unit,
    formatPricesAndDisplay: (currencyCode: String, initialPrice: BigDecimal?, finalPrice: BigDecimal?) -> Unit,
    currencyCode: String,
    promoBannerPrice: BigDecimal?,
    isDynamicProductSettingsEnabled: Boolean = isDynamicProductSettingsEnabled(collectionShopifyMetafieldIsAvailable),
    regex: List<Regex> = discountTagRegex
) {

    // A variant price marks a specific variant, which rules out both range branches.
    val isSpecificVariant  = variantPrice.isNotNull()
    val discountsFromTags = product.tags?.discountsFromTags(regex)

    when {
        shouldUseProductTagDiscount(discountsFromTags) -> {
            var compareAtPrice = product.price

            // The product price becomes the struck original, falling back to the product
            // compare-at price when the product price is null.
            if(discountsFromTags.isNullOrEmpty() || discountsFromTags[0]== null || compareAtPrice == null){
                compareAtPrice = product.compareAtPrice
            }

            // Only the first discount is used, ordered by regex and then by tag. It is subtracted
            // from the product price and floored at zero: price 50 with discount 15 shows 35
            // against 50, and discount 60 shows 0.
            val salePrice = discountsFromTags?.get(0)?.let { product.price.orZero().minus(it).max(BigDecimal.ZERO) }
            formatPricesAndDisplay(currencyCode, compareAtPrice, salePrice ?: product.price)
        }
        shouldUsePriceRangeDiscount(product, collectionShopifyMetafieldIsAvailable, isSpecificVariant, isDynamicProductSettingsEnabled) -> {
            // The compare-at range is the struck original and the price range is the sale range.
            formatPriceRangesAndDisplay(currencyCode, BigDecimal(product.compareAtPriceRange.minVariantPrice.amount), BigDecimal(product.compareAtPriceRange.maxVariantPrice.amount), BigDecimal(product.priceRange.minVariantPrice.amount), BigDecimal(product.priceRange.maxVariantPrice.amount))
        }
        shouldUsePriceRange(product, collectionShopifyMetafieldIsAvailable, isSpecificVariant, isDynamicProductSettingsEnabled) -> {
            // Null sale values make the range display plain.
            formatPriceRangesAndDisplay(currencyCode, BigDecimal(product.priceRange.minVariantPrice.amount), BigDecimal(product.priceRange.maxVariantPrice.amount), null, null)
        }
        shouldUsePromoBannerDiscount(promoBannerPrice, variantComparedAtPrice, product.compareAtPrice) -> {
            // The variant compare-at price is preferred as the original, matching the test in
            // shouldUsePromoBannerDiscount.
            formatPricesAndDisplay(currencyCode, variantComparedAtPrice ?: product.compareAtPrice, promoBannerPrice)
        }
        shouldUseVariantDiscount(variantPrice, variantComparedAtPrice) -> {
            // The compare-at price is the original and the variant price is the sale price, so
            // compare-at 40 and price 30 show 30 followed by a struck 40.
            formatPricesAndDisplay(currencyCode, variantComparedAtPrice.orZero(), variantPrice)
        }
        shouldUseVariantPrice(variantPrice) -> {
            // A null final price shows only this price, in the title color.
            formatPricesAndDisplay(currencyCode, variantPrice, null)
        }
        shouldUseProductDiscount(product) -> {
            formatPricesAndDisplay(currencyCode, product.compareAtPrice, product.price)
        }
        else -> {
            formatPricesAndDisplay(currencyCode, product.price, null)
        }
    }
}



/**
 * Shows the discounted price, then one space, then the struck, grayed original. For "$35.00" and
 * "$50.00" the text is "$35.00 $50.00" and both spans cover indices 7 to 13, so only the original
 * is styled. The text color set first applies to the sale part, while the gray span overrides it
 * on the original. The accessibility string receives the original before the discounted price.
 */
fun TextView.setComparePrice(discountedPrice: String, initialPrice: String, @ColorRes salePriceColorRes: Int? = null){
    this.setTextResourceColor(salePriceColorRes ?: R.color.price_red)

    val text = "$discountedPrice $initialPrice"
    // Skips the sale price and the joining space to reach the index where the original starts.
    val endPrice = discountedPrice.length.orZero() + 1
    val price = SpannableStringBuilder(text)

    val striker = StrikethroughSpan()
    val gray = ForegroundColorSpan(ContextCompat.getColor(context, R.color.price_gray))

    price.setSpan(
        striker,
        endPrice,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    price.setSpan(
        gray,
        endPrice,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.text = price
    this.contentDescription = this.resources.getString(R.string.common_a11y_original_and_discounted_price, initialPrice, discountedPrice)
}

/**
 * Collapses each side to a single price when its min and max strings match, and otherwise joins
 * them with a hyphen. It then styles the original side the same way setComparePrice does. For sale
 * prices 20 and 30 with an original of 40 and 40, the text is "$20-$30 $40" and the struck span
 * starts at index 8.
 */
private fun TextView.setComparePriceRange(finalMinPrice: String, finalMaxPrice: String, initialMinPrice: String, initialMaxPrice: String) {

    val isInitialMinAndMaxPriceIdentical = initialMinPrice == initialMaxPrice
    val isFinalMinAndMaxPriceIdentical = finalMinPrice == finalMaxPrice

    var finalMinTrimmed = finalMinPrice
    var initialMinTrimmed = initialMinPrice

    if (isInitialMinAndMaxPriceIdentical && isFinalMinAndMaxPriceIdentical) {
        // Both sides are single prices, nothing to join
    } else if (isInitialMinAndMaxPriceIdentical && !isFinalMinAndMaxPriceIdentical) {

        finalMinTrimmed += "-$finalMaxPrice"
    } else if (!isInitialMinAndMaxPriceIdentical && isFinalMinAndMaxPriceIdentical) {
        initialMinTrimmed = " $initialMinPrice-$initialMaxPrice"
    } else {
        finalMinTrimmed += "-$finalMaxPrice"
        initialMinTrimmed += "-$initialMaxPrice"
    }

    val textValue = "$finalMinTrimmed $initialMinTrimmed"
    // This is the start of the original side, after the sale text and one space.
    val endPrice = finalMinTrimmed.length.orZero() + 1
    val price = SpannableStringBuilder(textValue)
    val endPriceSpannable = textValue.length

    val striker = StrikethroughSpan()
    val gray = ForegroundColorSpan(ContextCompat.getColor(context, R.color.price_gray))

    price.setSpan(
        striker,
        endPrice,
        endPriceSpannable,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    price.setSpan(
        gray,
        endPrice,
        endPriceSpannable,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.text = price
    // The joined strings feed the accessibility text, with the original first.
    this.contentDescription = this.resources.getString(R.string.common_a11y_original_and_discounted_price_range, initialMinTrimmed, finalMinTrimmed)
}

/**
 * Shows the view when there is an availability or a fallback text resource, and maps each listed
 * availability to its string. Any other availability value uses the fallback, then empty text.
 */
fun TextView.setPickupAvailabilityText(
    pickupAvailability: BelvirexInventoryAvailability?,
    @StringRes defaultTextRes: Int? = null
) {
    setVisible(pickupAvailability != null || defaultTextRes != null)
    text = when {
        pickupAvailability == BelvirexInventoryAvailability.SAME_DAY ->
            this.resources.getString(R.string.common_pickup_same_day)
        pickupAvailability == BelvirexInventoryAvailability.TOMORROW ->
            this.resources.getString(R.string.common_pickup_tomorrow)
        pickupAvailability == BelvirexInventoryAvailability.THREE_TO_FIVE_DAYS ->
            this.resources.getString(R.string.common_pickup_3_5)
        pickupAvailability == BelvirexInventoryAvailability.FIVE_TO_SEVEN_DAYS ->
            this.resources.getString(R.string.common_pickup_5_7)
        pickupAvailability == BelvirexInventoryAvailability.SEVEN_TO_TEN_DAYS ->
            this.resources.getString(R.string.common_pickup_7_10)
        defaultTextRes != null -> resources.getString(defaultTextRes)
        else -> ""
    }
}

private fun shouldUsePromoBannerDiscount(promoBannerPrice: BigDecimal?, variantComparedAtPrice: BigDecimal?, compareAtPrice: BigDecimal?): Boolean{
    // True when a promo price exists and the original is above it. The original is the variant
    // compare-at price, else the product compare-at price, else zero. Example: compare-at 80 with
    // promo 60 gives true, while a missing compare-at price counts as 0.
    return promoBannerPrice != null && (variantComparedAtPrice ?: compareAtPrice).orZero().isGreaterThan(promoBannerPrice)
}

private fun shouldUseVariantDiscount(variantPrice: BigDecimal?, variantComparedAtPrice: BigDecimal?): Boolean{
    // Needs both values and a compare-at price strictly above the price, so equal values mean no
    // discount.
    return variantPrice != null && variantComparedAtPrice != null && variantComparedAtPrice.isGreaterThan(variantPrice)
}

private fun shouldUsePriceRangeDiscount(product: Storefront.Product, collectionShopifyMetafieldIsAvailable: Boolean, isSpecificVariant: Boolean = false, isDynamicProductSettingsEnabled: Boolean = isDynamicProductSettingsEnabled(collectionShopifyMetafieldIsAvailable)): Boolean{
    // Amounts are parsed from strings and a missing value counts as zero. A non-zero min or max is
    // enough, so a compare-at range of 0 to 50 still qualifies.
    return !isSpecificVariant && !isDynamicProductSettingsEnabled && (!product.compareAtPriceRange?.minVariantPrice?.amount?.toBigDecimal().orZero().isZero() || !product.compareAtPriceRange?.maxVariantPrice?.amount?.toBigDecimal().orZero().isZero())
}
private fun shouldUsePriceRange(product: Storefront.Product, collectionShopifyMetafieldIsAvailable: Boolean, isSpecificVariant: Boolean = false, isDynamicProductSettingsEnabled: Boolean = isDynamicProductSettingsEnabled(collectionShopifyMetafieldIsAvailable)): Boolean{
    // Uses the same checks on the price range. Because this rule follows the compare-at range
    // rule, it only shows a plain range when no compare-at amount is non-zero.
    return !isSpecificVariant && !isDynamicProductSettingsEnabled && (!product.priceRange?.minVariantPrice?.amount?.toBigDecimal().orZero().isZero() || !product.priceRange?.maxVariantPrice?.amount?.toBigDecimal().orZero().isZero())
}

private fun shouldUseVariantPrice(variantPrice: BigDecimal?): Boolean{
    return variantPrice != null
}

private fun shouldUseProductDiscount(product: Storefront.Product): Boolean{
    // The compare-at price must be non-zero and strictly greater than the price.
    return !product.compareAtPrice.isZero() && product.compareAtPrice.isGreaterThan(product.price)
}

private fun isDynamicProductSettingsEnabled(collectionShopifyMetafieldIsAvailable: Boolean): Boolean{
    // Requires the collection flag and at least one of the two repository metafields. When true,
    // both range branches are skipped.
    return (MetafieldRepository.imageTagVariantMetafield.isNotNull() || MetafieldRepository.lowestCostVariantMetafield.isNotNull()) && collectionShopifyMetafieldIsAvailable
}

private fun shouldUseProductTagDiscount(discountsFromTags: List<BigDecimal>?): Boolean{
    // A null list counts as no tag discount.
    return discountsFromTags?.isNotEmpty().orFalse()
}

/**
 * Results are ordered by regex, then by tag, and each tag contributes at most its first match per
 * regex. With a pattern such as "off-(\d+)", the tag "off-15" gives 15.
 */
fun List<String>.discountsFromTags(regexes: List<Regex> = discountTagRegex): List<BigDecimal> {
    // Each regex must capture the discount amount in its single group
    return regexes.flatMap { regex ->
        this.mapNotNull { value ->
            val matches = regex.find(value)?.groups
            // groups holds the whole match plus each capture group, so size 2 means exactly one
            // group. Patterns with zero groups or several groups yield nothing.
            if (matches != null && matches.size == 2) {
                try {
                    BigDecimal(matches[1]?.value)
                } catch (e: Exception) {
                    // A captured value that is not a number is logged and skipped, rather than
                    // failing the whole list.
                    LogHelper.logError(LogHelper.getTAG(this), "discounts from tags failed to parse", e)
                    null
                }
            } else {
                null
            }
        }
    }
}

/**
 * Both amounts are formatted in the given currency first. A non-null final price means a discount,
 * shown in red with a struck original.
 */
private fun formatPricesAndDisplay(textView: TextView, currencyCode: String, initialPrice: BigDecimal?, finalPrice: BigDecimal?){
    val finalStr = finalPrice?.let { MultiCurrencyRepository.formatCurrency(it, currencyCode) }
    val initialStr = initialPrice?.let { MultiCurrencyRepository.formatCurrency(it, currencyCode) }
    if (finalPrice != null) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.price_red))
        // setComparePrice needs both strings to be non-null, hence safeLet.
        safeLet(finalStr, initialStr) { finalStrInner, initialStrInner ->
            textView.setComparePrice(finalStrInner, initialStrInner)
        }
    } else {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.item_title))
        // With no final price the original is shown alone, and a null original gives empty text.
        textView.text = initialStr.orEmpty()
    }
}

/**
 * Chooses between a compare range, a plain range and a single price. Only the sale values are
 * nullable.
 */
private fun formatPriceRangesAndDisplay(textView: TextView, currencyCode: String, initialMinPrice: BigDecimal, initialMaxPrice: BigDecimal, finalMinPrice: BigDecimal?, finalMaxPrice: BigDecimal?){
    val initialMinStr =
        MultiCurrencyRepository.formatCurrency(initialMinPrice, currencyCode)
    val initialMaxStr =
        MultiCurrencyRepository.formatCurrency(initialMaxPrice, currencyCode)
    val finalMinStr = finalMinPrice?.let { MultiCurrencyRepository.formatCurrency(it, currencyCode) }
    val finalMaxStr = finalMaxPrice?.let { MultiCurrencyRepository.formatCurrency(it, currencyCode) }

    when {
        // Either sale value triggers the compare display, although setComparePriceRange needs all
        // four strings.
        finalMinStr.isNotNull() || finalMaxStr.isNotNull() -> {
            // Price with compare at price
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.price_red))
            safeLet(
                finalMinStr,
                finalMaxStr,
                initialMinStr,
                initialMaxStr
            ) { finalMinStrInner, finalMaxStrInner, initialMinStrInner, initialMaxStrInner ->
                textView.setComparePriceRange(
                    finalMinStrInner,
                    finalMaxStrInner,
                    initialMinStrInner,
                    initialMaxStrInner
                )
            }
        }
        initialMinPrice != initialMaxPrice -> {
            // Price range
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.item_title))
            // The plain range is joined with a hyphen and no spaces, for example "$10-$25".
            textView.text = "$initialMinStr-$initialMaxStr"
        }
        else -> {
            // Single Price
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.item_title))
            textView.text = initialMinStr
        }
    }
}
