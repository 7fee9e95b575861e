/*
 * Binds FeatureFlagRepositoryInterface to the FeatureFlagRepository object, so every consumer
 * shares the same repository.
 */
package co.belvirex.app.di.app

import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface FeatureFlagModule {

    companion object {
        @Provides
        fun providesFeatureFlag(): FeatureFlagRepositoryInterface = FeatureFlagRepository
    }
}
