/*
 * An internal graph whose only job is filling the EntryPoint. The Application must be bound
 * through the builder before build().
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component

@Component(modules = [InternalProductRecommendationsFeature::class])
interface ProductRecommendationsInternalGraphComponent {
    fun inject(entryPoint: ProductRecommendationsFeatureImpl.EntryPoint)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ProductRecommendationsInternalGraphComponent
    }
}
