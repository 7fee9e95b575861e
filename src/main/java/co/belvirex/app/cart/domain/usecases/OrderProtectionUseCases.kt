/*
 * Turns an order protection quote into a cart line, and adds or removes such a line.
 * findRouteAsProduct looks up the integration's product and the variant priced at the premium.
 * addRouteAsProduct puts the line in the cart. deleteFromProducts removes one line and refreshes
 * the checkout for the remaining lines before storing them.
 */
package co.belvirex.app.cart.domain.usecases

import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import java.math.BigDecimal

/**
 * The protection is sold as the integration's product, whose variants are the premiums: the line is
 * the variant priced at the quote's premium, marked with the quote id.
 */
class OrderProtectionUseCases(
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
) : OrderProtectionUseCasesInterface {

    /**
     * Any exception comes back as a Failure instead of being thrown; examples are a missing
     * product id, an unparsable price, or no variant at the premium.
     */
    override suspend fun findRouteAsProduct(quote: OrderProtectionQuote): ObjectResult<CartItem> = try {
        val productId = requireNotNull(orderProtectionRepository.getOrderProtectionData()?.productId)
        val product = ShopifyProductsDataSource.findProductById(RawIdHelper.toProductId(productId))
        // compareTo ignores scale, so a variant priced 4.9 matches a premium of 4.90, which equals
        // would reject. first throws when no variant matches.
        val variant = product.variants.edges.map { it.node }.first { BigDecimal(it.price.amount).compareTo(quote.premium) == 0 }
        ObjectResult.Success(CartItem(product, variant, attributes = mapOf(CartItem.ROUTE_QUOTE_ATTRIBUTE to quote.quoteId.orEmpty())))
    } catch (e: Exception) {
        ObjectResult.Failure(e)
    }

    override suspend fun addRouteAsProduct(item: CartItem) {
        cartRepository.addItems(listOf(item))
    }

    override suspend fun deleteFromProducts(item: CartItem) {
        // Removes by identity, so only this exact instance goes, not another line that is equal to
        // it.
        val remaining = cartRepository.products.filterNot { it === item }
        // The checkout is fetched before the cart is stored, so if fetchCheckout throws, the cart
        // keeps its old lines.
        checkoutRepository.fetchCheckout(remaining)
        cartRepository.setProducts(remaining)
    }
}
