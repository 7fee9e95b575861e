/*
 * Builds Storefront GraphQL query and mutation objects for a checkout's lifecycle: creating and
 * fetching it, applying or removing discounts and gift cards, setting address, shipping rate,
 * email, note and custom attributes, replacing line items, completing it and polling its payment.
 * Every function hands a lambda to ShopifyHelper.performMutationWithCheckoutCountry or
 * performQueryWithCheckoutCountry, which fills in the root selection, and returns the built object
 * without sending it. Mutations select user errors and the checkout through the shared fragment
 * extensions, so each response carries both the error list and the checkout's resulting state. All
 * but createCheckoutQuery and pollForPaymentQuery need a checkout ID, so createCheckoutQuery's
 * response supplies the checkout used later. A payment ID read from the credit-card completion
 * response is what pollForPaymentQuery takes.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForCheckout
import co.belvirex.app.utils.extensions.shopify.fragmentForError
import co.belvirex.app.utils.extensions.shopify.fragmentForPayment
import com.shopify.buy3.Storefront.AttributeInput
import com.shopify.buy3.Storefront.CheckoutAttributesUpdateV2Input
import com.shopify.buy3.Storefront.CheckoutCreateInput
import com.shopify.buy3.Storefront.CheckoutLineItemInput
import com.shopify.buy3.Storefront.CreditCardPaymentInputV2
import com.shopify.buy3.Storefront.MutationQuery
import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input

/**
 * Holds no fields of its own; each function builds a new query object from its arguments.
 */
object CheckoutQueries {

    /**
     * Create a Checkout
     */
    fun createCheckoutQuery(input: CheckoutCreateInput, queueToken: String? = null): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutCreate(
                input,
                { argument -> argument?.queueToken(queueToken) }, {
                    // The response selects the checkout, its user errors and the queue token, so a
                    // caller can read the token back alongside the created checkout.
                    it.checkout { checkoutQuery ->
                        checkoutQuery.fragmentForCheckout()
                    }
                        .checkoutUserErrors { userErrorQuery -> userErrorQuery.fragmentForError() }
                        .queueToken()
                })
        }

    /**
     * Fetch an existing Checkout
     */
    fun fetchCheckoutQuery(checkoutID: ID): QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry { query ->
            query.node(checkoutID) {
                // node() returns a generic Node, and onCheckout adds fields only when that node is
                // a Checkout, so an ID of another type gets no checkout fields.
                it.onCheckout {
                    it.fragmentForCheckout()
                }
            }
        }

    /**
     * Apply Discount To Checkout
     */
    fun discountQuery(discountCode: String, checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutDiscountCodeApplyV2(discountCode, checkoutID) {
                // Errors and checkout are both selected, so a rejected code still returns the
                // current checkout with the reason.
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Remove Discount From Checkout
     */
    fun removeDiscountQuery(checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutDiscountCodeRemove(checkoutID) {
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Apply GiftCard To Checkout
     */
    fun giftCardQuery(giftCard: String, checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutGiftCardsAppend(listOf(giftCard), checkoutID) {
                // The mutation takes a list of codes, so the single code is wrapped in a
                // one-element list.
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Update Shipping Address Of Checkout
     */
    fun updateCheckoutQuery(checkoutID: ID, address: CheckoutAddress): MutationQuery {
        // The address is converted once, outside the builder lambda, before the mutation is
        // assembled.
        val input = address.toMailingAddress()
        return ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutShippingAddressUpdateV2(input, checkoutID) {
                it.checkoutUserErrors {
                    it.fragmentForError()
                }
                    .checkout { it.fragmentForCheckout() }
            }
        }
    }

    /**
     * Update Shipping Rate Of Checkout
     */
    fun updateShippingRateQuery(checkoutID: ID, shippingRateHandle: String?): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutShippingLineUpdate(checkoutID, shippingRateHandle) {
                // shippingRateHandle is passed through as given, including null.
                it.checkoutUserErrors {
                    it.fragmentForError()
                }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Update Email Of Checkout
     */
    fun updateCheckoutQuery(checkoutID: ID, email: String): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutEmailUpdateV2(checkoutID, email) {
                // This overload shares its name with the shipping-address one and is chosen by the
                // String email parameter instead of a CheckoutAddress.
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Update Note Of Checkout
     */
    fun updateCheckoutNoteQuery(checkoutID: ID, merchantNote: String): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            val checkoutAttributes =
                CheckoutAttributesUpdateV2Input().apply {
                    // The same text is sent twice: as the checkout note and as the value of a
                    // single "customerNote" custom attribute.
                    noteInput = Input.value(merchantNote)
                    customAttributesInput =
                        Input.value(
                            listOf(
                                AttributeInput(
                                    "customerNote",
                                    merchantNote
                                )
                            )
                        )
                    // allowPartialAddresses is sent explicitly as false rather than left unset.
                    allowPartialAddressesInput = Input.value(false)
                }
            query.checkoutAttributesUpdateV2(checkoutID, checkoutAttributes) {
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Update Custom Attributes With EDD Info Of Checkout
     */
    fun updateCheckoutCustomAttributesWithEDDQuery(
        checkoutID: ID,
        eddNoteList: List<Map<String, String>>
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            val checkoutAttributes =
                CheckoutAttributesUpdateV2Input().apply {
                    // Each map yields one attribute from its "key" and "value" entries, and other
                    // entries are ignored; for example, two maps give two attributes, and an empty
                    // list sends an empty attribute list.
                    customAttributesInput = Input.value(eddNoteList.map { eddNote ->
                        AttributeInput(
                            eddNote["key"],
                            eddNote["value"]
                        )
                    })
                    // As in updateCheckoutNoteQuery, partial addresses are explicitly disallowed.
                    allowPartialAddressesInput = Input.value(false)
                }
            query.checkoutAttributesUpdateV2(checkoutID, checkoutAttributes) {
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Replace Line Items Of Checkout
     */
    fun updateCheckoutLineItemsQuery(checkoutID: ID, cartItems: List<CartItem>): MutationQuery {
        // Items are trimmed by the helper before mapping, so the line-item list sent is the
        // trimmed one, not necessarily every cart item.
        val sanitizedItems =
            ShopifyHelper.trimInputArrayToShopLimit(cartItems)
        // Each cart item becomes one line item: its count as quantity, its variant ID, and its
        // attributesInput as custom attributes.
        val items =
            sanitizedItems.map { CheckoutLineItemInput(it.count, it.variant.id).apply {
                customAttributes = it.attributesInput } }
        return ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutLineItemsReplace(items, checkoutID) {
                // This mutation selects userErrors rather than checkoutUserErrors, so a response
                // reader must look in that field for its errors.
                it.userErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }
    }

    /**
     * Complete Checkout With Card
     */
    fun completeCheckoutWithCreditCardQuery(
        checkoutID: ID,
        paymentInput: CreditCardPaymentInputV2
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutCompleteWithCreditCardV2(
                checkoutID,
                paymentInput
            ) {
                // The payment is selected next to the checkout so the caller gets the payment ID
                // needed by pollForPaymentQuery.
                it.checkoutUserErrors { it.fragmentForError() }
                    .payment { it.fragmentForPayment() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Complete $0 Checkout
     */
    fun completeFreeCheckoutQuery(checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutCompleteFree(checkoutID) {
                // No payment input is passed; only the checkout ID is sent.
                it.checkoutUserErrors { it.fragmentForError() }
                    .checkout { it.fragmentForCheckout() }
            }
        }

    /**
     * Poll Payment To See If Complete
     */
    fun pollForPaymentQuery(paymentID: ID): QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry { query ->
            query.node(paymentID) {
                // Fields are added only when the node is a Payment, so a non-payment ID returns no
                // payment data.
                it.onPayment { it.fragmentForPayment() }
            }
        }

    /**
     * Poll Checkout For Shipping Updates
     */
    fun shippingRatesQuery(checkoutID: ID): QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry { query ->
            query.node(checkoutID) {
                // The selection matches fetchCheckoutQuery's, so both return the same checkout
                // fields, including whatever shipping data the fragment selects.
                it.onCheckout { it.fragmentForCheckout() }
            }
        }
}
