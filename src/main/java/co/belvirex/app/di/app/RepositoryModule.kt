/*
 * Supplies the repository interfaces the graph needs: five through companion providers that return
 * concrete implementations, and the pending-discounts one through an abstract binding to its
 * implementation class. The providers sit in the companion because Dagger cannot call instance
 * @Provides methods on an interface module.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface RepositoryModule {

    companion object {

        /**
         * Returns the object itself, with no constructor call, so every injection shares that one
         * instance; the other object-returning providers below work the same way.
         */
        @Provides
        fun providesAppConfigRepository(): AppConfigRepositoryInterface =
            AppConfigRepository

        @Provides
        fun providesCartRepository(): CartRepositoryInterface =
            CartRepository

        @Provides
        fun providesCheckoutRepository(): CheckoutRepositoryInterface =
            CheckoutRepository

        /**
         * Constructs a new AppSwitchRepository per injection, since this provider carries no
         * scope.
         */
        @Provides
        fun providesAppSwitchRepository(): AppSwitchRepositoryInterface =
            AppSwitchRepository()

        @Provides
        fun providesWishListRepository(): WishlistRepositoryInterface =
            WishlistRepository
    }

    @Binds
    fun bindsPendingDiscountsRepository(
        pendingDiscountsRepository: PendingDiscountsRepository
    ): PendingDiscountsRepositoryInterface
}
