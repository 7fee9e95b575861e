/*
 * Converts a Storefront product into a CustomBlockVariableProduct. The use case maps the product's
 * options, looks up each configured metafield on the product and fetches selling plan allocations
 * for all variant ids in one repository call. It then builds each variant and attaches that
 * variant's own allocations. Top-level extensions translate allocations, plans, price adjustments
 * and adjustment values into their custom-block counterparts. invoke is a suspend function, so it
 * must be called from a coroutine.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.extensions.shopify.compareAtPrice
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.extensions.shopify.getCurrencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getImagesUrls
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.sellingplan.SellingPlanRepository
import co.belvirex.app.utils.repositories.sellingplan.SellingPlanRepositoryInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableMetafield
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProduct
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProductOption
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProductVariant
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSelectedOption
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSelectedVariant
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlan
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAdjustments
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAllocationPriceAdjustment
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAllocations
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanOptions
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanPriceAdjustmentValue
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.numbers.zeroIsNull

import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 * Every dependency has a default, so the use case can be built with no arguments or given other
 * implementations.
 */
class GetCustomBlockVariableProductUseCase(
    private val metafieldRepository: MetafieldRepositoryInterface = MetafieldRepository,
    private val sellingPlanRepository: SellingPlanRepositoryInterface = SellingPlanRepository(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper
) {
    /**
     * Returns null only when product is null. selectedVariantRawId is copied into selectedVariant
     * as given and is never checked against the product's variants.
     */
    suspend operator fun invoke(product: Storefront.Product?, selectedVariantRawId: String?): CustomBlockVariableProduct? {
        if (product == null) {
            return null
        }

        val options = product.options.map {
            CustomBlockVariableProductOption(
                name = it.name,
                values = it.values
            )
        }

        // Produces one entry per configured metafield, found on the product by its alias but
        // labelled with the configured key and namespace. The filter then drops every entry whose
        // value is null, so only metafields the product actually has reach the result.
        val metafields = metafieldRepository.getCustomBlockProductMetafields()
            .map { metafield ->
                product.getAliasedMetafield(metafield.alias).let { productMetafield ->
                    CustomBlockVariableMetafield(
                        key = metafield.key,
                        namespace = metafield.namespace,
                        value = productMetafield?.value
                    )
                }
            }.filter {
                it.value.isNotNull()
            }

        // The raw ids are turned back into variant ids because the selling plan repository is
        // queried with that form.
        val productVariantIds = product.variantsRawIds(rawIdHelper).map {
            rawIdHelper.toVariantId(it)
        }

        // The resulting map is keyed by variant id string. buildVariants looks each variant up
        // with productVariant.id.toString(), so a key in any other form means that variant gets no
        // selling plans.
        val sellingPlansByVariant = sellingPlanRepository.fetch(productVariantIds)

        // productVariants becomes an empty list when getVariantsObjects yields null.
        return CustomBlockVariableProduct(
            id = rawIdHelper.rawId(product),
            availableForSale = product.availableForSale,
            compareAtPrice = product.compareAtPrice.zeroIsNull(),
            description = product.descriptionHtml,
            handle = product.handle,
            imagesUrls = product.getImagesUrls(),
            options = options,
            price = product.getPrice(),
            tags = product.tags,
            title = product.title,
            url = product.onlineStoreUrl,
            vendor = product.vendor,
            metafields = metafields,
            productVariants = product.getVariantsObjects()?.map { productVariant ->
                buildVariants(productVariant, sellingPlansByVariant)
            } ?: emptyList(),
            selectedVariant = CustomBlockVariableSelectedVariant(
                id = selectedVariantRawId
            )
        )
    }

    /**
     * When the map is absent or has no entry for this variant, sellingPlans is null rather than an
     * empty list. selectedOptions, by contrast, falls back to an empty list.
     */
    private fun buildVariants(
        productVariant: Storefront.ProductVariant,
        variantIdsToSellingPlans: Map<String, List<Storefront.SellingPlanAllocation>>? = null
    ): CustomBlockVariableProductVariant {
        return CustomBlockVariableProductVariant(
            id = RawIdHelper.rawId(productVariant),
            title = productVariant.title,
            imageUrl = productVariant.getImageUrl(),
            availableForSale = productVariant.availableForSale,
            price = productVariant.getCurrencyPrice(),
            compareAtPrice = productVariant.getCurrencyCompareAtPrice().zeroIsNull(),
            sku = productVariant.sku,
            selectedOptions = productVariant.selectedOptions?.map {
                CustomBlockVariableSelectedOption(
                    name = it.name,
                    value = it.value,
                )
            } ?: emptyList(),
            sellingPlans = variantIdsToSellingPlans?.get(productVariant.id.toString())?.map {
                it.toCustomBlockVariable()
            }
        )
    }
}

/**
 * Public so that allocations can be converted elsewhere. The plan and each allocation-level price
 * adjustment are converted by the private overloads below.
 */
fun Storefront.SellingPlanAllocation.toCustomBlockVariable(): CustomBlockVariableSellingPlanAllocations {
    return CustomBlockVariableSellingPlanAllocations(
        sellingPlan = this.sellingPlan.toCustomBlockVariable(),
        priceAdjustments = this.priceAdjustments.map { adjustment ->
            adjustment.toCustomBlockVariable()
        },
    )
}

/**
 * The plan's id is stored in raw selling plan form. Its plan-level price adjustments and options
 * are mapped in their original order.
 */
private fun Storefront.SellingPlan.toCustomBlockVariable(): CustomBlockVariableSellingPlan {
    return CustomBlockVariableSellingPlan(
        id = RawIdHelper.toRawSellingPlanId(id.toString()),
        name = this.name,
        description = this.description,
        recurringDeliveries = this.recurringDeliveries,
        priceAdjustments = this.priceAdjustments.map { adjustment ->
            adjustment.toCustomBlockVariable()
        },
        options = this.options.map {
            CustomBlockVariableSellingPlanOptions(
                value = it.value,
                name = it.name
            )
        }
    )
}

/**
 * orderCount is passed through unchanged, and only the adjustment value needs a type-specific
 * conversion.
 */
private fun Storefront.SellingPlanPriceAdjustment.toCustomBlockVariable(): CustomBlockVariableSellingPlanAdjustments {
    return CustomBlockVariableSellingPlanAdjustments(
        orderCount = this.orderCount,
        adjustmentValue = this.adjustmentValue.toCustomBlockVariable()
    )
}

/**
 * The type string records how amount is to be read: an amount taken off, a fixed price, or a
 * percentage. Only the two money kinds carry a currency code.
 */
private fun Storefront.SellingPlanPriceAdjustmentValue.toCustomBlockVariable(): CustomBlockVariableSellingPlanPriceAdjustmentValue {
    return when (this) {
        is Storefront.SellingPlanFixedAmountPriceAdjustment -> {
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(this.adjustmentAmount.amount),
                currencyCode = this.adjustmentAmount.currencyCode.name,
                type = "FIXEDAMOUNT"
            )
        }

        is Storefront.SellingPlanFixedPriceAdjustment -> {
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(this.price.amount),
                currencyCode = this.price.currencyCode.name,
                type = "FIXEDPRICE"
            )
        }

        is Storefront.SellingPlanPercentagePriceAdjustment -> {
            // A percentage has no currency, so currencyCode is null.
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(this.adjustmentPercentage),
                currencyCode = null,
                type = "PERCENTAGE"
            )
        }

        else -> {
            // Any other adjustment kind becomes type UNKNOWN with a zero amount and no currency,
            // so an unrecognised kind does not stop the conversion.
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal.ZERO,
                currencyCode = null,
                type = "UNKNOWN"
            )
        }
    }
}

/**
 * Each price is converted to BigDecimal. unitPrice is null when the allocation has none, while
 * price, compareAtPrice and perDeliveryPrice are always read.
 */
private fun Storefront.SellingPlanAllocationPriceAdjustment.toCustomBlockVariable(): CustomBlockVariableSellingPlanAllocationPriceAdjustment {
    return CustomBlockVariableSellingPlanAllocationPriceAdjustment(
        price = BigDecimal(this.price.amount),
        unitPrice = this.unitPrice?.amount?.let { BigDecimal(it) },
        compareAtPrice = BigDecimal(this.compareAtPrice.amount),
        perDeliveryPrice = BigDecimal(this.perDeliveryPrice.amount)

    )
}
