/*
 * Passes an attribute map straight to the checkout repository's setCartAttributes;
 * AddCartAttributesUseCase is one caller and builds that map from pairs.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/**
 * Sets the given attributes on the store's cart, over any value it had for the same key.
 */
class SetCartAttributesUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface,
    // The cart is the checkout repository's here; the preferences hold no cart of their own.
    @Suppress("UNUSED_PARAMETER") preferencesHelper: PreferencesHelperInterface,
) {
    suspend operator fun invoke(attributes: Map<String, String>) {
        // No check is made on the map here; an empty map goes to the repository too.
        checkoutRepository.setCartAttributes(attributes)
    }
}
