/*
 * Decides whether recommendations are switched on. If they are, it loads the feature's Provider by
 * reflection and asks it for the feature.
 */
package co.belvirex.app.productrecommendations.di

import android.app.Application
import android.content.Context

import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.utilities.extensions.kotlin.orFalse

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object ProductRecommendationsFeatureModule {

    /**
     * Matches integrations by the Nosto name and takes the first match's enabled flag. When
     * nothing matches, the null flag goes through orFalse() to become a Boolean.
     */
    fun isEnabled(integrations: List<Integration>): Boolean = integrations.find {
        it.name == IntegrationValues.NOSTO.value
    }?.enabled.orFalse()

    @Provides
    @Singleton
    fun featureProvider(
        integrations: List<Integration>,
        featureComponent: ProductRecommendationsFeatureComponent
    ): ProductRecommendationsFeatureInterface? = if (isEnabled(integrations)) {
        // The class named by the path must be a Kotlin object implementing the Provider, or the
        // lookup or the cast throws. Because the binding is a singleton, its result is cached per
        // component.
        val objectInstance = Class.forName(
            AddressableFeatures.PRODUCT_RECOMMENDATIONS_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance
        (objectInstance as ProductRecommendationsFeatureInterface.Provider)
            .get(featureComponent)
    } else null

    @JvmStatic
    @Provides
    fun appContextProvider(
        application: Application
    ): Context = application
}
