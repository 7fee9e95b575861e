/*
 * Reads the applied discounts and removes each one by its code through the checkout repository.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/**
 * Takes every discount code off the cart.
 */
class RemoveDiscountsUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
) {
    suspend operator fun invoke() {
        // Discounts with no code are skipped; each removal is a separate call, made one after
        // another.
        checkoutRepository.getAppliedDiscounts().mapNotNull { it.code }.forEach {
            checkoutRepository.removeDiscount(it)
        }
    }
}
