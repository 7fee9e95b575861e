/*
 * Declares the repositories as read-only getters, so any component extending this interface has to
 * be able to supply each one. Feature graphs reach the repositories through that component.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

/**
 * The app-wide repositories that feature graphs take from the app's graph.
 */
interface RepositoryComponent {
    /**
     * Whether repeated reads return one instance depends on how the implementing graph binds each
     * type.
     */
    val appConfigRepository: AppConfigRepositoryInterface
    val cartRepository: CartRepositoryInterface
    val checkoutRepository: CheckoutRepositoryInterface
    val themesRepository: ThemesRepositoryInterface

    /** The platform's pages, for the web-bridge pages. */
    val pagesRepository: co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
    val subscriptionProductsRepository: co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
}
