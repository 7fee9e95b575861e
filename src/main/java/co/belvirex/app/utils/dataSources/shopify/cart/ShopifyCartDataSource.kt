/*
 * Wraps the Storefront cart mutations. Each public call turns CartItems into Storefront inputs,
 * runs one mutation through ShopifyHelper.performMutation, and passes the payload through
 * cartOrThrow. Callers get back either the updated Storefront.Cart or an exception. Every call
 * after createCart needs the cart id that the store returned.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.pokos.UserException
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The Storefront cart behind the app's cart: each call sends one of the CartQueries and returns the
 * cart as the store has it afterwards. A user error of the store is thrown as a UserException with
 * the store's message.
 */
object ShopifyCartDataSource {

    suspend fun createCart(cartItems: List<CartItem>, discountCodes: List<String>): Storefront.Cart {
        val input = Storefront.CartInput().apply {
            // Each CartItem becomes its own line input, so two items for the same variant are sent
            // as two inputs.
            lines = cartItems.map { it.toCartLineInput() }
            this.discountCodes = discountCodes
        }
        return ShopifyHelper.performMutation(CartQueries.createCartQuery(input)).cartCreate.cartOrThrow()
    }

    suspend fun addLines(cartId: ID, cartItems: List<CartItem>): Storefront.Cart =
        ShopifyHelper.performMutation(
            CartQueries.addCartLines(cartId, cartItems.map { it.toCartLineInput() })
        ).cartLinesAdd.cartOrThrow()

    suspend fun updateLines(cartId: ID, cartItems: List<CartItem>): Storefront.Cart =
        ShopifyHelper.performMutation(
            CartQueries.updateCartLines(cartId, cartItems.map { item ->
                Storefront.CartLineUpdateInput(ID(item.lineId)).apply {
                    quantity = item.count
                    attributes = item.attributesInput
                }
            })
        ).cartLinesUpdate.cartOrThrow()

    suspend fun removeLines(cartId: ID, lineIds: List<ID>): Storefront.Cart =
        ShopifyHelper.performMutation(CartQueries.removeCartLines(cartId, lineIds)).cartLinesRemove.cartOrThrow()

    /**
     * Here the cart id is passed as a string, while the other calls pass the ID itself.
     */
    suspend fun updateDiscountCodes(cartId: ID, discountCodes: List<String>): Storefront.Cart =
        ShopifyHelper.performMutation(
            CartQueries.applyDiscountCodesQuery(cartId.toString(), discountCodes)
        ).cartDiscountCodesUpdate.cartOrThrow()

    suspend fun updateAttributes(cartId: ID, attributes: Map<String, String>): Storefront.Cart =
        ShopifyHelper.performMutation(
            CartQueries.updateCartAttributesQuery(cartId, attributes.map { Storefront.AttributeInput(it.key, it.value) })
        ).cartAttributesUpdate.cartOrThrow()

    suspend fun updateBuyerIdentity(cartId: ID, customerAccessToken: String): Storefront.Cart =
        ShopifyHelper.performMutation(
            CartQueries.updateBuyerIdentityQuery(cartId, Storefront.CartBuyerIdentityInput().apply { this.customerAccessToken = customerAccessToken })
        ).cartBuyerIdentityUpdate.cartOrThrow()

    /**
     * Builds the input for a new line from the variant, the count and the attributes. A selling
     * plan is set only when subscriptionProduct is a ShopifySubscriptionProduct with a selected
     * plan; any other item gets none.
     */
    private fun CartItem.toCartLineInput() = Storefront.CartLineInput(variant.id).apply {
        quantity = count
        attributes = attributesInput
        sellingPlanId = (subscriptionProduct as? ShopifySubscriptionProduct)?.selectedSellingPlanId?.let(::ID)
    }

    private fun Storefront.CartPayload.cartOrThrow(): Storefront.Cart {
        // Only the first user error is raised, so with errors A and B the exception carries A's
        // message. A payload with no errors and no cart gives a UserException with no message.
        userErrors?.firstOrNull()?.let { throw UserException(serverDefinedErrorMessage = it.message) }
        return cart ?: throw UserException()
    }
}
