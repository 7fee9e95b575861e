/*
 * Binds the products and variants data-source interfaces and the store repository interface to
 * Kotlin objects, so every request returns the same object without a scope. Consumers depend only
 * on the interfaces.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface ShopifyModule {

    companion object {
        /**
         * The object itself is returned, so any state it holds is shared by every consumer.
         */
        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface = ShopifyProductsDataSource

        @Provides
        fun providesShopifyVariantsDataSource(): VariantsDataSourceInterface = ShopifyVariantsDataSource

        @Provides
        fun providesShopifyStoreRepository(): ShopifyStoreRepositoryInterface = ShopifyStoreRepository
    }
}
