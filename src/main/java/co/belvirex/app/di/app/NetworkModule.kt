/*
 * Binds RetrofitHelper to its object instance, so every injection shares it.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.RetrofitHelper

import dagger.Module
import dagger.Provides

@Module
interface NetworkModule {

    companion object {
        @Provides
        fun providesRetrofitHelper(): RetrofitHelper = RetrofitHelper
    }
}
