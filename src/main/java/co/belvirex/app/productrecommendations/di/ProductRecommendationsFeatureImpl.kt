/*
 * Builds the product recommendations feature. get() creates the internal Dagger graph from the
 * caller's Application and injects the shared EntryPoint with an assisted factory. It then makes
 * an instance that combines the caller's dependencies with the injected repository and
 * IntegrationHelper. isEnabled is worked out once, at construction, from the integration settings.
 */
package co.belvirex.app.productrecommendations.di

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import javax.inject.Inject

@DoNotRename
class ProductRecommendationsFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: ProductRecommendationsFeatureInterface.Dependencies,
    override val productRecommendationsRepository: ProductRecommendationsRepositoryInterface,
    integrationHelper: IntegrationHelper,
) : ProductRecommendationsFeatureInterface {

    /**
     * factory is lateinit, so reading it before inject() runs throws. get() always injects first.
     */
    class EntryPoint : ProductRecommendationsFeatureInterface.Provider.EntryPointInterface {
        @Inject
        lateinit var factory: ProductRecommendationsFeatureImplFactory
    }

    @DoNotRename
    companion object Provider : ProductRecommendationsFeatureInterface.Provider {
        private val entryPointInstance = EntryPoint()

        override fun getEntryPoint() = entryPointInstance

        override fun get(
            dependencies: ProductRecommendationsFeatureInterface.Dependencies,
        ): ProductRecommendationsFeatureInterface {
            // Each call builds a new component and re-injects the one shared EntryPoint, which
            // replaces its factory.
            DaggerProductRecommendationsInternalGraphComponent
                .builder()
                .application(dependencies.application)
                .build()
                .inject(getEntryPoint())
            // create() passes the caller's dependencies as the assisted argument, and the graph
            // supplies the repository and IntegrationHelper.
            return getEntryPoint().factory.create(dependencies)
        }
    }

    override val isEnabled: Boolean = ProductRecommendationsFeatureModule
        .isEnabled(integrationHelper.integrationsFromSettings)

    @AssistedFactory
    interface ProductRecommendationsFeatureImplFactory {
        fun create(dependencies: ProductRecommendationsFeatureInterface.Dependencies): ProductRecommendationsFeatureImpl
    }

}
