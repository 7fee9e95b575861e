/*
 * Builds the store-locator feature graph from an Application supplied to its builder. The
 * component itself is the Dependencies value the feature contract expects.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application

import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * A separate graph for the storeLocator feature; it satisfies the feature's Dependencies contract by
 * extending it.
 */
@Singleton
@Component(modules = [StoreLocatorFeatureModule::class])
interface StoreLocatorFeatureComponent : StoreLocatorFeatureInterface.Dependencies {

    fun storeLocatorFeature(): StoreLocatorFeatureInterface

    @Component.Builder
    interface Builder {
        /**
         * Required: build() throws when the Application was not bound first.
         */
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): StoreLocatorFeatureComponent
    }
}
