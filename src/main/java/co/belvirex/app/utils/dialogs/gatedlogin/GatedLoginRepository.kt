/*
 * Keeps, in a process-wide object, the cart lines a custom block wanted added while sign-in was
 * pending. It reports sign-in as complete based on UserRepository.
 */
package co.belvirex.app.utils.dialogs.gatedlogin

import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface

/**
 * The cart lines a custom block asked for while sign-in gates the cart. This code holds no
 * setting that gates the cart, so [shouldLaunchGatedLoginDialog] stays false.
 */
object GatedLoginRepository : GatedLoginRepositoryInterface {

    val shouldLaunchGatedLoginDialog: Boolean = false

    /**
     * Held in memory only, and kept until clearPendingItems or a new assignment replaces it.
     */
    override var customBlockPendingItems: List<CustomBlockCartItem> = emptyList()

    /** Sign-in is complete once a customer is signed in. */
    override val gatedLoginComplete: Boolean
        get() = UserRepository.isUserLoggedIn

    override fun clearPendingItems() {
        customBlockPendingItems = emptyList()
    }
}
