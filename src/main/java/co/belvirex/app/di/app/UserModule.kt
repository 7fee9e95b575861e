/*
 * Binds the two user repository interfaces to their implementations, each returned without a
 * constructor call, so every injection receives the same shared instance rather than a new one.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface UserModule {

    companion object {
        @Provides
        fun providesBelvirexUserRepository(): BelvirexUserRepositoryInterface =
            BelvirexUserRepository

        @Provides
        fun providesUserRepository(): UserRepositoryInterface =
            UserRepository
    }
}
