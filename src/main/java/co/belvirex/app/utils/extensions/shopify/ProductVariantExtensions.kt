/*
 * Reads the title, image and prices off a Storefront product variant.
 */
package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront
import java.math.BigDecimal

private const val DEFAULT_VARIANT_TITLE = "Default Title"

/** The variant's title, or null for the single variant of a product without options. */
fun Storefront.ProductVariant.getSafeTitle(): String? = title?.takeUnless { it == DEFAULT_VARIANT_TITLE }

/**
 * Null when the variant has no image.
 */
fun Storefront.ProductVariant.getImageUrl(): String? = image?.url

/** The variant's price as a number. */
fun Storefront.ProductVariant.getCurrencyPrice(): BigDecimal = BigDecimal(price.amount)

/**
 * Null when the variant has no compare-at price; otherwise the amount string is parsed as a
 * BigDecimal.
 */
fun Storefront.ProductVariant.getCurrencyCompareAtPrice(): BigDecimal? = compareAtPrice?.amount?.toBigDecimal()
