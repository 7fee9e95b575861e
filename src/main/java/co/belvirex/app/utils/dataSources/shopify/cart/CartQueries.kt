/*
 * Builds Shopify Storefront GraphQL requests for a cart: creating it, fetching it, and changing
 * its lines, attributes, discount codes and buyer identity. Every public method hands its
 * selection to ShopifyHelper's country-context builders and asks for the cart through
 * fragmentForCart, so every response carries the same full cart snapshot. All mutations except the
 * attributes update also select user errors through fragmentForError. The methods only build query
 * objects and do not send them.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.extensions.shopify.fragmentForMoney
import co.belvirex.app.utils.extensions.shopify.fragmentForProductVariant

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object CartQueries {

    fun createCartQuery(
        input: Storefront.CartInput
    ): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { createCartMutation ->
            createCartMutation.cartCreate({
                // The arguments object is reached with a safe call, so the input is only set when
                // the builder passes a non-null arguments object.
                it?.input(input)
            }) { outcome ->
                outcome.cart(::fragmentForCart)
                // User errors are selected next to the cart, so a rejected input comes back as
                // field, message and code entries rather than only as a missing cart.
                outcome.userErrors(::fragmentForError)
            }
        }
    }

    fun updateCartAttributesQuery(
        cartGlobalId: ID,
        attributes: List<Storefront.AttributeInput>
    ): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { attributesUpdate ->
            attributesUpdate.cartAttributesUpdate(
                attributes,
                cartGlobalId
            ) {
                // Only the cart is selected here. Unlike the other mutations, this payload
                // requests no user errors.
                it.cart(::fragmentForCart)
            }
        }
    }

    /**
     * Takes the cart id as a plain String and wraps it in ID itself, while most mutations here
     * expect an ID already built.
     */
    fun fetchCartQuery(cartGlobalId: String): Storefront.QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext {
            it.cart(ID(cartGlobalId), ::fragmentForCart)
        }
    }

    fun addCartLines(
        cartGlobalId: ID,
        cartLineInputs: List<Storefront.CartLineInput>
    ): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { lineAdd ->
            lineAdd.cartLinesAdd(cartLineInputs, cartGlobalId) { lineAddPayload ->
                lineAddPayload.userErrors(::fragmentForError)
                // The cart is selected after the errors. Field order inside a GraphQL selection
                // has no effect on the result.
                lineAddPayload.cart(::fragmentForCart)
            }
        }
    }

    fun removeCartLines(
        cartGlobalId: ID,
        lineItemsId: List<ID>
    ): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { linesRemove ->
            linesRemove.cartLinesRemove(
                cartGlobalId,
                lineItemsId
            ) { linesRemovePayload ->
                linesRemovePayload.userErrors(::fragmentForError)
                linesRemovePayload.cart(::fragmentForCart)
            }
        }
    }

    fun updateCartLines(
        cartGlobalId: ID,
        cartLineInputs: List<Storefront.CartLineUpdateInput>
    ): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { linesUpdate ->
            linesUpdate.cartLinesUpdate(cartGlobalId, cartLineInputs) { linesUpdatePayload ->
                linesUpdatePayload.userErrors(::fragmentForError)
                linesUpdatePayload.cart(::fragmentForCart)
            }
        }
    }

    /**
     * Like fetchCartQuery, the id arrives as a String and is wrapped here. The codes go in through
     * the optional-arguments lambda.
     */
    fun applyDiscountCodesQuery(cartGlobalId: String, discountCodes: List<String>): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { discountCodesUpdate ->
            discountCodesUpdate.cartDiscountCodesUpdate(ID(cartGlobalId), { arguments ->
                arguments.discountCodes(discountCodes)
            }) { payload ->
                payload.cart(::fragmentForCart)
                payload.userErrors(::fragmentForError)
            }
        }
    }

    fun updateBuyerIdentityQuery(
        cartGlobalId: ID,
        buyerIdentity: Storefront.CartBuyerIdentityInput
    ): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { buyerIdentityUpdate ->
            buyerIdentityUpdate.cartBuyerIdentityUpdate(cartGlobalId, buyerIdentity) { payload ->
                payload.cart(::fragmentForCart)
                payload.userErrors(::fragmentForError)
            }
        }
    }

    /**
     * Shared cart selection set used by every request in this object. It covers cost totals, line
     * items, discounts, note, attributes and checkout URL, so callers can rebuild the whole cart
     * from any response.
     */
    private fun fragmentForCart(query: Storefront.CartQuery): Storefront.CartQuery {
        return query
            .cost { costQuery ->
                costQuery.subtotalAmount(::fragmentForMoney)
                costQuery.checkoutChargeAmount(::fragmentForMoney)
                costQuery.totalAmount(::fragmentForMoney)
                costQuery.totalTaxAmount(::fragmentForMoney)
                costQuery.totalDutyAmount(::fragmentForMoney)
            }
            .lines({
                // Only the first 250 lines are requested, and no page info is selected, so lines
                // beyond that count are not returned.
                it.first(250)
            }) { linesQuery ->
                linesQuery.edges { edgeQuery ->
                    edgeQuery.node { nodeQuery ->
                        nodeQuery
                            .merchandise { merchQuery ->
                                merchQuery.onProductVariant { productVariantQuery ->
                                    productVariantQuery.fragmentForProductVariant()
                                    productVariantQuery.product { }
                                }
                            }
                            .quantity()
                            .id()
                            .discountAllocations(::fragmentForCartDiscounts)
                            .apply {
                                // The flag is read each time a query is built, so the selling plan
                                // field appears only in queries built while subscriptions are
                                // enabled.
                                if (ShopifySubscriptionProductsDataSource.isEnabled())
                                    sellingPlanAllocation(::fragmentForSellingPlanId)
                            }
                    }
                }
            }
            .discountAllocations(::fragmentForCartDiscounts)
            .discountCodes {
                it.code()
                it.applicable()
            }
            .note()
            .attributes {
                it.key()
                it.value()
            }
            .checkoutUrl()
    }

    /**
     * Selects the field path, message and error code for each cart user error.
     */
    private fun fragmentForError(query: Storefront.CartUserErrorQuery): Storefront.CartUserErrorQuery {
        return query
            .field()
            .message()
            .code()
    }

    /**
     * Each allocation always returns its discounted amount. The type-specific branches add a
     * label: the code for code discounts, and the title for automatic and custom discounts.
     */
    private fun fragmentForCartDiscounts(
        query: Storefront.CartDiscountAllocationQuery
    ): Storefront.CartDiscountAllocationQuery {
        return query
            .discountedAmount {
                fragmentForMoney(it)
            }
            .onCartCodeDiscountAllocation {
                it.code()
            }
            .onCartAutomaticDiscountAllocation {
                it.title()
            }
            .onCartCustomDiscountAllocation {
                it.title()
            }
    }

    /**
     * Only the selling plan's id is requested, which is enough to tell which plan a line is
     * allocated to.
     */
    private fun fragmentForSellingPlanId(query: Storefront.SellingPlanAllocationQuery): Storefront.SellingPlanAllocationQuery {
        return query.sellingPlan {
            it.id()
        }
    }
}
