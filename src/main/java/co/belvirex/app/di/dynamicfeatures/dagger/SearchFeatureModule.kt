/*
 * Creates the search feature by loading its provider class by the name in AddressableFeatures,
 * reading its Kotlin object instance and passing the component in as Dependencies. @Singleton
 * keeps one feature per component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object SearchFeatureModule {

    @Provides
    @Singleton
    fun searchFeatureProvider(searchFeatureComponent: SearchFeatureComponent): SearchFeatureInterface {
        val searchFeaturePath = AddressableFeatures.SEARCH_FEATURE.dynamicFeaturePath
        // The feature provider is a Kotlin object loaded by name from the dynamic feature module
        val featureInstance = Class.forName(searchFeaturePath).kotlin.objectInstance
        // objectInstance is null when the class is not an object, and the cast then throws.
        return (featureInstance as SearchFeatureInterface.Provider).get(searchFeatureComponent)
    }

    @Provides
    fun appContextProvider(application: Application): Context = application.applicationContext
}
