/*
 * Reads prices, images and variants off a Storefront product; price and compare-at price come from
 * the first variant edge only.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/** The product's price: its first variant's. */
val Storefront.Product.price: BigDecimal?
    get() = firstVariant()?.price?.amount?.toBigDecimal()

/** The product's compare-at price: its first variant's. */
val Storefront.Product.compareAtPrice: BigDecimal?
    get() = firstVariant()?.compareAtPrice?.amount?.toBigDecimal()

/**
 * The price property's getter already compiles to getPrice, so this function needs another JVM
 * name to avoid the clash.
 */
@JvmName("priceOf")
fun Storefront.Product.getPrice(): BigDecimal? = price

fun Storefront.Product.getImagesUrls(): List<String> = images?.edges?.map { it.node.url }.orEmpty()

/**
 * Null, not empty, when the product has no variants in the response.
 */
fun Storefront.Product.getVariantsObjects(): List<Storefront.ProductVariant>? = variants?.edges?.map { it.node }

/** The product's variant whose raw id is [rawId]; null when it has none by that id. */
fun Storefront.Product.getVariantByRawId(rawId: String): Storefront.ProductVariant? =
    getVariantsObjects()?.find { RawIdHelper.rawId(it) == rawId }

private fun Storefront.Product.firstVariant(): Storefront.ProductVariant? = variants?.edges?.firstOrNull()?.node

/** Plus sizes are written as a number and an X (1X, 2X, 3X). */
private val plusSizeRegex = Regex("^\\d+X$", RegexOption.IGNORE_CASE)

/**
 * The first variant for sale with any option value that matches after trimming: 2X, 3x and 10X
 * match, while XL and X do not.
 */
fun Storefront.Product.getFirstAvailablePlusSizeVariant(): Storefront.ProductVariant? =
    variants?.edges?.map { it.node }?.firstOrNull { variant ->
        variant.availableForSale == true && variant.selectedOptions.orEmpty().any { plusSizeRegex.matches(it.value.trim()) }
    }
