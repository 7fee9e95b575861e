/*
 * Resolves ThemesRepositoryInterface by calling the ThemesModule companion on every get(). That
 * returns the ThemesRepository object, so all consumers see one repository. The null check throws
 * if the provider ever yields null, and create() reuses a single factory held lazily.
 */
package co.belvirex.app.di.app;

import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemesModule_Companion_ProvidesThemesRepositoryFactory implements Factory<ThemesRepositoryInterface> {
  @Override
  public ThemesRepositoryInterface get() {
    return providesThemesRepository();
  }

  public static ThemesModule_Companion_ProvidesThemesRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThemesRepositoryInterface providesThemesRepository() {
    return Preconditions.checkNotNullFromProvides(ThemesModule.Companion.providesThemesRepository());
  }

  private static final class InstanceHolder {
    private static final ThemesModule_Companion_ProvidesThemesRepositoryFactory INSTANCE = new ThemesModule_Companion_ProvidesThemesRepositoryFactory();
  }
}
