/*
 * Builds the UGC feature graph around an Application and exposes the feature through ugcFeature().
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application

import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * A separate graph for the ugc feature; it satisfies the feature's Dependencies contract by
 * extending it.
 */
@Singleton
@Component(modules = [UGCFeatureModule::class])
interface UGCFeatureComponent : UGCFeatureInterface.Dependencies {

    fun ugcFeature(): UGCFeatureInterface

    @Component.Builder
    interface Builder {
        /**
         * The bound Application is available to every binding in UGCFeatureModule, and build()
         * fails if it is missing.
         */
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): UGCFeatureComponent
    }
}
