/*
 * Builds the GraphQL selections the app sends to the Storefront API; each function adds fields to
 * the query builder it is given and returns it for chaining. Product selections go through
 * fragmentForProductFields, which takes the per-variant selection as a function, so the plain and
 * selling-plan queries share every product field. Every money field reuses fragmentForMoney.
 * Metafields are requested under the caller's aliases, so several can come back on one object.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.utils.pokos.Metafield
import com.shopify.buy3.Storefront

/**
 * The Storefront selections the app's queries share. Lists are asked for up to the Storefront
 * page limit, so one response carries a product's images and variants whole.
 */
private const val LIST_LIMIT = 250

/**
 * Amount and currency code, passed by reference to every money field below.
 */
fun fragmentForMoney(query: Storefront.MoneyV2Query): Storefront.MoneyV2Query =
    query.amount().currencyCode()

/**
 * The variant fields that every product and cart selection shares; the image carries its URL only.
 */
fun Storefront.ProductVariantQuery.fragmentForProductVariant(): Storefront.ProductVariantQuery =
    title()
        .sku()
        .availableForSale()
        .quantityAvailable()
        .price(::fragmentForMoney)
        .compareAtPrice(::fragmentForMoney)
        .selectedOptions { it.name().value() }
        .image { it.url() }

/**
 * Adds the parent product's title, handle and vendor to the shared variant fields.
 */
fun Storefront.ProductVariantQuery.fragmentForStandardProductVariant(
    requiredMetafields: List<Metafield>? = null
): Storefront.ProductVariantQuery = fragmentForProductVariant()
    .product { it.title().handle().vendor() }
    .apply {
        // Each alias gives its metafield its own response key, so several metafield fields on one
        // object don't collide; getAliasedMetafield reads them back by the same alias. Null or
        // empty adds none.
        requiredMetafields?.forEach { metafield ->
            withAlias(metafield.alias).metafield(metafield.namespace, metafield.key) { it.value() }
        }
    }

/**
 * Adds up to LIST_LIMIT selling plan allocations, each with its plan's options and price
 * adjustments; the adjustment value is a union, so all three kinds (fixed amount, fixed price,
 * percentage) are selected.
 */
fun Storefront.ProductVariantQuery.fragmentForProductVariantWithSellingPlan(): Storefront.ProductVariantQuery =
    sellingPlanAllocations({ it.first(LIST_LIMIT) }) { connection ->
        connection.edges { edge ->
            edge.node { allocation ->
                allocation
                    .sellingPlan { plan ->
                        plan.id()
                            .name()
                            .recurringDeliveries()
                            .options { it.name().value() }
                            .priceAdjustments { adjustment ->
                                adjustment.orderCount()
                                    .adjustmentValue { value ->
                                        value.onSellingPlanFixedAmountPriceAdjustment { it.adjustmentAmount(::fragmentForMoney) }
                                            .onSellingPlanFixedPriceAdjustment { it.price(::fragmentForMoney) }
                                            .onSellingPlanPercentagePriceAdjustment { it.adjustmentPercentage() }
                                    }
                            }
                    }
                    .priceAdjustments {
                        // The allocation's own adjustments: the resulting price, compare-at price
                        // and per-delivery price.
                        it.price(::fragmentForMoney)
                            .compareAtPrice(::fragmentForMoney)
                            .perDeliveryPrice(::fragmentForMoney)
                    }
            }
        }
    }

/**
 * The product with the shared variant fields and, when given, its aliased metafields on the
 * product itself.
 */
fun Storefront.ProductQuery.fragmentForProduct(
    requiredMetafields: List<Metafield>? = null
): Storefront.ProductQuery = fragmentForProductFields { it.fragmentForProductVariant() }
    .apply {
        requiredMetafields?.forEach { metafield ->
            withAlias(metafield.alias).metafield(metafield.namespace, metafield.key) { it.value() }
        }
    }

/**
 * Lowest and highest variant price and compare-at price.
 */
fun Storefront.ProductQuery.fragmentForProductPriceRanges(): Storefront.ProductQuery =
    priceRange { it.minVariantPrice(::fragmentForMoney).maxVariantPrice(::fragmentForMoney) }
        .compareAtPriceRange { it.minVariantPrice(::fragmentForMoney).maxVariantPrice(::fragmentForMoney) }

/**
 * The product with its price ranges, for screens that show more than a product tile.
 */
fun Storefront.ProductQuery.fragmentForExtendedProduct(): Storefront.ProductQuery =
    fragmentForProduct().fragmentForProductPriceRanges()

/**
 * The same product fields, but every variant also carries its selling plans; no metafields or
 * price ranges are requested.
 */
fun Storefront.ProductQuery.fragmentForProductWithSellingPlan(): Storefront.ProductQuery =
    fragmentForProductFields {
        it.fragmentForProductVariant().fragmentForProductVariantWithSellingPlan()
    }

/**
 * A page of products: hasNextPage plus a cursor per edge, which getLastCursor reads.
 */
fun Storefront.ProductConnectionQuery.fragmentForProductConnection(
    includePriceRanges: Boolean = false
): Storefront.ConnectionQuery<Storefront.ProductQuery> =
    pageInfo { it.hasNextPage() }
        .edges { edge ->
            edge.cursor().node { product ->
                product.fragmentForProduct()
                // The builders change the query in place, so the price ranges join the same
                // product node without the if's result being used.
                if (includePriceRanges) product.fragmentForProductPriceRanges()
            }
        }

/**
 * A checkout with its totals, up to LIST_LIMIT lines with variant and product, the shipping
 * address, line and rates, discount codes and gift cards.
 */
fun Storefront.CheckoutQuery.fragmentForCheckout(): Storefront.CheckoutQuery =
    webUrl()
        .ready()
        .completedAt()
        .email()
        .note()
        .currencyCode()
        .subtotalPrice(::fragmentForMoney)
        .totalTax(::fragmentForMoney)
        .totalPrice(::fragmentForMoney)
        .paymentDue(::fragmentForMoney)
        .lineItems({ it.first(LIST_LIMIT) }) { connection ->
            connection.edges { edge ->
                edge.node { lineItem ->
                    lineItem.title()
                        .quantity()
                        .variant { it.fragmentForProductVariant().product { product -> product.title().handle() } }
                        .customAttributes { it.key().value() }
                }
            }
        }
        .shippingAddress {
            it.firstName().lastName().address1().address2().city().province().provinceCode()
                .country().countryCodeV2().zip().phone()
        }
        .shippingLine { it.handle().title().price(::fragmentForMoney) }
        .availableShippingRates { rates ->
            rates.ready().shippingRates { it.handle().title().price(::fragmentForMoney) }
        }
        .discountApplications({ it.first(LIST_LIMIT) }) { connection ->
            connection.edges { edge ->
                edge.node { application ->
                    application.onDiscountCodeApplication { it.code().applicable() }
                }
            }
        }
        .appliedGiftCards { it.lastCharacters().amountUsed(::fragmentForMoney).balance(::fragmentForMoney) }
        .customAttributes { it.key().value() }

/**
 * Which input field failed, with its message and code.
 */
fun Storefront.CheckoutUserErrorQuery.fragmentForError(): Storefront.CheckoutUserErrorQuery =
    field().message().code()

/**
 * A payment with its whole checkout, using the same selection as fragmentForCheckout.
 */
fun Storefront.PaymentQuery.fragmentForPayment(): Storefront.PaymentQuery =
    ready()
        .errorMessage()
        .amount(::fragmentForMoney)
        .checkout { it.fragmentForCheckout() }

/**
 * The fields every product selection shares; variant decides what each variant node selects, and
 * images and variants are capped at LIST_LIMIT.
 */
private fun Storefront.ProductQuery.fragmentForProductFields(
    variant: (Storefront.ProductVariantQuery) -> Unit
): Storefront.ProductQuery =
    title()
        .handle()
        .vendor()
        .tags()
        .descriptionHtml()
        .onlineStoreUrl()
        .availableForSale()
        .options { it.name().values() }
        .images({ it.first(LIST_LIMIT) }) { connection -> connection.edges { edge -> edge.node { it.url() } } }
        .variants({ it.first(LIST_LIMIT) }) { connection -> connection.edges { edge -> edge.node(variant) } }
