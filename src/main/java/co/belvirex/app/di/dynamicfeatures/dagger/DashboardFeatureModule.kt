/*
 * Supplies the dashboard feature by loading its provider object by class name from the dynamic
 * feature module and handing it the DashboardFeatureComponent; also binds the Application as
 * Context.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context

import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object DashboardFeatureModule {

    @Provides
    @Singleton
    fun dashboardFeatureProvider(dashboardFeatureComponent: DashboardFeatureComponent): DashboardFeatureInterface {
        val dashboardFeaturePath = AddressableFeatures.DASHBOARD_FEATURE.dynamicFeaturePath
        // The feature provider is a Kotlin object loaded by name from the dynamic feature module
        val featureInstance = Class.forName(dashboardFeaturePath).kotlin.objectInstance
        // @Singleton means this reflective load runs once per component; Class.forName throws
        // ClassNotFoundException if the feature's class is not present.
        return (featureInstance as DashboardFeatureInterface.Provider).get(dashboardFeatureComponent)
    }

    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application

}
