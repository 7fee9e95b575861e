/*
 * Supplies the UGC feature by loading its provider object by class name from the dynamic feature
 * module and passing it the UGCFeatureComponent, plus Context, Glide and listener bindings for
 * that graph.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context

import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import co.belvirex.app.modules.base.BaseUGCFragment
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commondomain.enums.dagger.AddressableFeatures

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object UGCFeatureModule {

    @Provides
    @Singleton
    fun ugcFeatureProvider(ugcFeatureComponent: UGCFeatureComponent): UGCFeatureInterface {
        val ugcFeaturePath = AddressableFeatures.UGC_FEATURE.dynamicFeaturePath
        // The feature provider is a Kotlin object loaded by name from the dynamic feature module
        val featureInstance = Class.forName(ugcFeaturePath).kotlin.objectInstance
        return (featureInstance as UGCFeatureInterface.Provider).get(ugcFeatureComponent)
    }

    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application

    /**
     * Uses the application context, so Glide requests from this manager follow the app's lifecycle
     * rather than any screen's.
     */
    @Provides
    @JvmStatic
    fun glideManagerProvider(application: Application): RequestManager =
        Glide.with(application.applicationContext)

    /**
     * Unscoped, so each injection constructs a new BaseUGCFragment to act as the listener.
     */
    @Provides
    @JvmStatic
    fun ugcListenerProvider(): UGCListener = BaseUGCFragment()
}
