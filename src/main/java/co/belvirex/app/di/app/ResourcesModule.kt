/*
 * Binds ResourceRepositoryInterface to the ResourceRepository object, so every request gets that
 * same object without needing a scope.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface ResourcesModule {

    companion object {
        @Provides
        fun providesResourceRepository(): ResourceRepositoryInterface = ResourceRepository
    }
}
