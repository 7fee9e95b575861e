/*
 * Dagger module that wires the hybrid pages feature. It pulls in the app-level modules listed in
 * includes and binds the pages data source and repository implementations to their interfaces. It
 * registers HybridPageViewModel into the ViewModel map. Its companion supplies the Retrofit pages
 * service, the page cache and the cart use cases. None of these bindings carries a scope
 * annotation, so Dagger creates a new object for each request of each type.
 */
package co.belvirex.hybridpages.di

import androidx.lifecycle.ViewModel
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.RepositoryModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.usecases.cart.AddToCartUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface
import co.belvirex.hybridpages.apiservices.PagesService
import co.belvirex.hybridpages.cache.HybridPageCache
import co.belvirex.hybridpages.datasources.PagesDataSource
import co.belvirex.hybridpages.datasources.PagesDataSourceInterface
import co.belvirex.hybridpages.repositories.PagesRepository
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface
import co.belvirex.hybridpages.ui.HybridPageViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        AnalyticsModule::class,
        LoggingModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        BelvirexModule::class,
        UserModule::class,
        ViewModule::class,
    ]
)
interface InternalHybridPagesFeature {

    /**
     * Binds needs no body because Dagger constructs PagesDataSource itself and hands it out
     * wherever the interface is requested.
     */
    @Binds
    fun bindPagesDataSource(pagesDataSource: PagesDataSource): PagesDataSourceInterface

    @Binds
    fun bindsPagesRepository(pagesRepository: PagesRepository) : PagesRepositoryInterface

    /**
     * IntoMap adds this view model to a map multibinding under the key given by ViewModelKey. A
     * map-backed ViewModelProvider.Factory can then look it up by class.
     */
    @ViewModelKey(HybridPageViewModel::class)
    @IntoMap
    @Binds
    fun bindsHybridPageViewModel(viewModel: HybridPageViewModel): ViewModel

    companion object {
        @Provides
        fun providesPagesService(retrofitHelper: RetrofitHelper): PagesService {
            // The base URL is read again on every provision. Retrofit then generates a
            // PagesService implementation bound to that URL.
            val baseUrl = BuildConfigUtil().mobileBelvirexUrl
            return retrofitHelper.createClient(baseUrl).create(PagesService::class.java)
        }

        @Provides
        fun providesHybridPageCache(): HybridPageCacheInterface {
            // Each request gets a fresh HybridPageCache, so two consumers share a cache only if
            // they receive the same injected instance.
            return HybridPageCache()
        }

        @Provides
        fun providesAddToCart(): AddToCartUseCaseInterface {
            return AddToCartUseCase()
        }

        /**
         * Unlike add-to-cart, the discount use cases are provided by their concrete types, so
         * consumers must depend on those classes directly.
         */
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
