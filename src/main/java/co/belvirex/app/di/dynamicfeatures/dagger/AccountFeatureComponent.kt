/*
 * Builds the account feature graph from an Application given to its builder and exposes the
 * feature through one accessor.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * A separate graph for the account feature; it satisfies the feature's Dependencies contract by
 * extending it.
 */
@Singleton
@Component(modules = [AccountFeatureModule::class])
interface AccountFeatureComponent : AccountFeatureInterface.Dependencies {

    fun accountFeature(): AccountFeatureInterface

    @Component.Builder
    interface Builder {
        /**
         * build() throws if application() was never called, because the bound instance is
         * required.
         */
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): AccountFeatureComponent
    }
}
