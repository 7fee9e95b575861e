/*
 * Builds the loyalty feature graph, whose module loads the feature by name and passes this
 * component in as its Dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * A separate graph for the loyalty feature; it satisfies the feature's Dependencies contract by
 * extending it.
 */
@Singleton
@Component(modules = [LoyaltyFeatureModule::class])
interface LoyaltyFeatureComponent : LoyaltyFeatureInterface.Dependencies {

    fun loyaltyFeature(): LoyaltyFeatureInterface

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): LoyaltyFeatureComponent
    }
}
