/*
 * Applies one discount code to the cart through the checkout repository.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

class ApplyDiscountUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
) {
    /**
     * @throws UserException when the code does not apply to the cart
     */
    suspend operator fun invoke(discount: String) {
        // The repository takes a list of codes, so the one code is wrapped in a single-item list.
        checkoutRepository.applyDiscount(listOf(discount))
    }
}
