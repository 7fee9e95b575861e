/*
 * Supplies the store locator feature by loading its provider object by class name from the dynamic
 * feature module and passing it the StoreLocatorFeatureComponent, along with the Context and store
 * selection mode bindings that component's graph offers.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context

import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object StoreLocatorFeatureModule {

    @Provides
    @Singleton
    fun storeLocatorFeatureProvider(storeLocatorFeatureComponent: StoreLocatorFeatureComponent): StoreLocatorFeatureInterface {
        val storeLocatorFeaturePath = AddressableFeatures.STORE_LOCATOR_FEATURE.dynamicFeaturePath
        // The feature provider is a Kotlin object loaded by name from the dynamic feature module
        val featureInstance = Class.forName(storeLocatorFeaturePath).kotlin.objectInstance
        return (featureInstance as StoreLocatorFeatureInterface.Provider).get(storeLocatorFeatureComponent)
    }

    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application

    /**
     * Fixes the selection mode to ALL_STORES for every injection from this graph; no other mode is
     * bound here.
     */
    @Provides
    @JvmStatic
    fun storeViewModeProvider(): StoreSelectionMode = StoreSelectionMode.ALL_STORES
}
