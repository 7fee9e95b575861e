package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object LoyaltyFeatureModule {

    @Provides
    @Singleton
    fun loyaltyFeatureProvider(loyaltyFeatureComponent: LoyaltyFeatureComponent): LoyaltyFeatureInterface {
        val loyaltyFeaturePath = AddressableFeatures.LOYALTY_FEATURE.dynamicFeaturePath
        // The feature provider is a Kotlin object loaded by name from the dynamic feature module
        val featureInstance = Class.forName(loyaltyFeaturePath).kotlin.objectInstance
        return (featureInstance as LoyaltyFeatureInterface.Provider).get(loyaltyFeatureComponent)
    }

    @Provides
    fun appContextProvider(application: Application): Context = application.applicationContext
}
