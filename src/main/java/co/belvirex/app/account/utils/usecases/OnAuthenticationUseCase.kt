/*
 * Runs the follow-up work after a successful sign-in or sign-up: it links the customer id to the
 * device, logs the analytics event, prepares the wishlist cache when wishlists are enabled, and
 * clears any hybrid page cache.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.hybridpages.di.HybridPageCacheInterface
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

class OnAuthenticationUseCase @Inject constructor(
    private val userParseRepository: UserParseRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val cartRepository: CartRepositoryInterface,
    private val wishlistRepository: WishlistRepositoryInterface,
    private val hybridPageCache: HybridPageCacheInterface?
) {

    suspend operator fun invoke(customer: BelvirexCustomer, source: AccountCreateSource?) {
        userParseRepository.identifyUserToDevice(customer.id)
        analyticsHelper.logSignInSignUp()
        if (wishlistRepository.isWishlistEnabled()) {
            wishlistRepository.initializeWishlistCache()
        }
        // Sign-ins started from checkout skip merging with the synced cart; every other source,
        // including null, merges.
        if (source != AccountCreateSource.checkout_sign_in) {
            cartRepository.mergeWithSyncedCart()
        }
        // The cache is optional and is skipped when not provided.
        hybridPageCache?.clear()
    }
}
