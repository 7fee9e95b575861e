/*
 * Provides Context as the Application's applicationContext, not the Application object itself.
 */
package co.belvirex.app.di.app

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
interface ApplicationContextModule {

    companion object {
        @Provides
        fun providesContext(application: Application): Context = application.applicationContext
    }
}
