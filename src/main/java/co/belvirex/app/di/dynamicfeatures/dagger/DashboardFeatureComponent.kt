/*
 * Is built from an Application and returns the dashboard feature. Because it extends Dependencies,
 * it must also supply the Context that contract declares.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application

import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * A separate graph for the dashboard feature; it satisfies the feature's Dependencies contract by
 * extending it.
 */
@Singleton
@Component(modules = [DashboardFeatureModule::class])
interface DashboardFeatureComponent : DashboardFeatureInterface.Dependencies {

    fun dashboardFeature(): DashboardFeatureInterface

    @Component.Builder
    interface Builder {
        /**
         * The Application becomes a binding in this graph, and build() rejects a builder where it
         * was not set.
         */
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): DashboardFeatureComponent
    }
}
