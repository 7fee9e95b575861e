/*
 * Builds an order protection quote request from the cart, sends it with the integration's name and
 * version, and maps the repository's answer into an OrderProtectionQuote. A repository failure is
 * passed through unchanged.
 */
package co.belvirex.app.cart.domain.usecases

import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationValues
import java.math.BigDecimal

/**
 * Asks the order protection integration what protecting the cart's subtotal costs.
 */
class FetchOrderProtectionQuoteUseCase(
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
) {
    suspend operator fun invoke(): ObjectResult<OrderProtectionQuote> {
        // Route protection lines are left out so the protection's own price does not count toward
        // the subtotal it protects.
        val products = cartRepository.products.filterNot { it.isRouteProtection }
        // The subtotal is price times count for each line, summed: lines of 10.00 × 2 and 5.50 × 1
        // give 25.50. toPlainString keeps it out of exponent form, and an empty cart sends 0.
        val request = IntegrationRequest(
            integration = IntegrationValues.ORDER_PROTECTION.value,
            version = IntegrationValues.ORDER_PROTECTION.version,
            params = mapOf(
                "subtotal" to products.sumOf { it.price * it.count.toBigDecimal() }.toPlainString(),
                "currency" to cartRepository.currency()
            )
        )
        // A missing or unparsable premium becomes zero instead of failing the quote.
        return when (val result = orderProtectionRepository.fetchProtectionQuote(request)) {
            is ObjectResult.Success -> ObjectResult.Success(
                OrderProtectionQuote(
                    quoteId = result.data.id,
                    premium = result.data.premium?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    currency = result.data.currency
                )
            )
            is ObjectResult.Failure -> result
        }
    }
}
