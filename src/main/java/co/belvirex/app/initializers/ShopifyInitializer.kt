/*
 * Connects the app to its configured Shopify store at startup. It checks that the app config,
 * store domain and API key are present, sets up the client, fetches the shop, stores it in the
 * global configuration, sets the analytics currency and loads the user. Each step waits for the
 * previous suspend call, so the client is set up before the shop is fetched, and the shop is
 * stored before its currency reaches analytics.
 */
package co.belvirex.app.initializers

import android.app.Application
import android.content.Context

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.repositories.shop.ShopRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/**
 * Unlike the other initializers this one is not a BelvirexAppInitializer and is suspending, so
 * callers must run it from a coroutine.
 */
class ShopifyInitializer(
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val shopRepository: ShopRepository = ShopRepository(),
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val userRepository: UserRepositoryInterface = UserRepository,
) {

    /**
     * Suspends until the whole setup has finished; exceptions from configureShopify are not caught
     * and reach the calling coroutine.
     */
    suspend fun init(application: Application) {
        application.applicationContext.apply {
            configureShopify(this)
        }
    }

    private suspend fun configureShopify(context: Context) {
        // With no app configuration it returns silently and sets nothing up, whereas a missing
        // domain or key throws NullDataException.
        val app = belvirexConfiguration.app ?: return

        val storeDomain = shopifyStoreRepository.getStoreDomain()
            ?: throw AsyncException.NullDataException("Store Domain must not be null")

        val shopifyApiKey = app.shopifyApiKey
            ?: throw AsyncException.NullDataException("Shopify API key must not be null")

        shopifyHelper.setupClient(context, storeDomain, shopifyApiKey)

        // The store and key are passed straight from the app config, not from the checked local
        // values.
        val shop = shopRepository.fetchShop(
            shopifyStore = app.shopifyStore,
            shopifyApiKey = app.shopifyApiKey
        )

        belvirexConfiguration.setShop(shop)

        // The currency comes from the fetched shop's default country, so it follows the store's
        // setting.
        analyticsHelper.setShopCurrency(shop.defaultCountry.currencyCode)

        // Loads the current user
        userRepository.getUser()
    }
}
