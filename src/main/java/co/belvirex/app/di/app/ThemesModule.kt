/*
 * Binds the themes repository interface to the ThemesRepository object, which all consumers share.
 * ThemeV2Colors gets a new instance on every request because its binding has no scope.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.themes.ThemesRepository
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface ThemesModule {

    companion object {
        @Provides
        fun providesThemesRepository(): ThemesRepositoryInterface = ThemesRepository

        @Provides
        fun providesThemeV2Colors(): ThemeV2Colors = ThemeV2Colors()
    }
}
