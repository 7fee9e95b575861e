/*
 * Provides a new default-configured Gson on every request, because the binding is unscoped.
 */
package co.belvirex.app.di.app

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

@Module
interface SerializationModule {

    companion object {
        @Provides
        fun providesGson(): Gson = Gson()
    }
}
