package co.belvirex.app.di.dynamicfeatures.dagger

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object AccountFeatureModule {

    /**
     * Singleton scope keeps the reflective lookup to one run per component rather than one per
     * injection.
     */
    @Provides
    @Singleton
    fun accountFeatureProvider(accountFeatureComponent: AccountFeatureComponent): AccountFeatureInterface {
        val accountFeaturePath = AddressableFeatures.ACCOUNT_FEATURE.dynamicFeaturePath
        // The feature provider is a Kotlin object loaded by name from the dynamic feature module
        val featureInstance = Class.forName(accountFeaturePath).kotlin.objectInstance
        // objectInstance is null when the class is not a Kotlin object, and a non-object cast then
        // throws; either way the provider fails at injection time.
        return (featureInstance as AccountFeatureInterface.Provider).get(accountFeatureComponent)
    }
}
