/*
 * Turns a list of key-value pairs into a map and hands it to SetCartAttributesUseCase, which
 * writes it through the checkout repository onto the store's cart.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.interfaces.AddCartAttributesUseCaseInterface

/**
 * Adds attributes to the cart; for a key given twice, the last value wins.
 */
class AddCartAttributesUseCase(
    // The attributes go to the store's cart alone; none are kept in the preferences.
    @Suppress("UNUSED_PARAMETER") preferencesHelper: PreferencesHelperInterface,
    private val setCartAttributesUseCase: SetCartAttributesUseCase,
) : AddCartAttributesUseCaseInterface {

    override suspend fun invoke(attributes: List<Pair<String, String>>) {
        // An empty list gives an empty map, and that empty map is still passed on.
        setCartAttributesUseCase(attributes.toMap())
    }
}
