/*
 * Dagger component for the search feature, built with the Application and SearchFeatureModule; it
 * also extends the feature's Dependencies, so it can be passed wherever the feature expects them.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [SearchFeatureModule::class])
interface SearchFeatureComponent : SearchFeatureInterface.Dependencies {

    fun searchFeature(): SearchFeatureInterface

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): SearchFeatureComponent
    }
}
