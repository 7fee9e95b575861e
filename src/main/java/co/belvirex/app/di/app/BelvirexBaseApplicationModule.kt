/*
 * Exposes the application's applicationScope as the CoroutineScope qualified "Application"; an
 * injection site must carry the same qualifier to receive it.
 */
package co.belvirex.app.di.app

import co.belvirex.app.BelvirexBaseApplication

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope

@Module
interface BelvirexBaseApplicationModule {

    companion object {
        /**
         * Work that must outlive a screen runs in the application's scope.
         */
        @Provides
        @Named("Application")
        fun providesAppCoroutineScope(application: BelvirexBaseApplication): CoroutineScope = application.applicationScope
    }
}
