/*
 * Dagger module for the web bridge pages feature. It includes the app-level modules and binds the
 * two page view models into the multibound ViewModel map, keyed by their classes. It also provides
 * the page cache, the route-based cache factory and the two discount use cases. None of these
 * provider methods is scoped, so every request for one of these types gets a new instance.
 */
package co.belvirex.webbridgepages.di

import androidx.lifecycle.ViewModel
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.CustomBlockModule
import co.belvirex.app.di.app.FeatureFlagModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.webbridgepages.cache.WebBridgePageCache
import co.belvirex.webbridgepages.ui.WebBridgeMultiPageViewModel
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        AnalyticsModule::class,
        CustomBlockModule::class,
        FeatureFlagModule::class,
        LoggingModule::class,
        NetworkModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        BelvirexModule::class,
        UserModule::class,
        ViewModule::class
    ]
)
internal interface InternalWebBridgePagesFeature {

    @Binds
    @[IntoMap ViewModelKey(WebBridgeMultiPageViewModel::class)]
    fun bindsWebBridgeMultiPageViewModel(viewModel: WebBridgeMultiPageViewModel): ViewModel

    @Binds
    @[IntoMap ViewModelKey(WebBridgePageViewModel::class)]
    fun bindsWebBridgePageViewModel(viewModel: WebBridgePageViewModel): ViewModel

    companion object {

        @Provides
        fun providesWebBridgePageCache(): WebBridgePageCacheInterface {
            // An empty route matches no case in getExtraVariables, so this cache holds only the
            // global custom block variables. Each injection site gets its own instance.
            return WebBridgePageCache("")
        }

        // Adapts the assisted cache factory to the feature's public factory interface.
        @Provides
        fun getSortRepositoryFactory(factory: WebBridgePageCache.Companion.Factory): WebBridgePageCacheInterface.Factory {
            return object : WebBridgePageCacheInterface.Factory {
                override fun invoke(route: String): WebBridgePageCacheInterface {
                    // Each call builds a separate WebBridgePageCache through the assisted factory.
                    // For example, two pages that both ask for "post-purchase" do not share a
                    // cache.
                    return factory(route)
                }
            }
        }

        @Provides
        fun provideApplyDiscountUseCase(): ApplyDiscountUseCase {
            return ApplyDiscountUseCase()
        }

        @Provides
        fun provideRemoveDiscountsUseCase(): RemoveDiscountsUseCase {
            return RemoveDiscountsUseCase()
        }
    }
}
