/*
 * Builds ThemeV2Colors through the ThemesModule companion, which constructs a new object on each
 * call, so two injections never share colours unless a scope caches them. create() returns one
 * stateless factory from a holder class.
 */
package co.belvirex.app.di.app;

import co.belvirex.commonui.extensions.themes.ThemeV2Colors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemesModule_Companion_ProvidesThemeV2ColorsFactory implements Factory<ThemeV2Colors> {
  @Override
  public ThemeV2Colors get() {
    return providesThemeV2Colors();
  }

  public static ThemesModule_Companion_ProvidesThemeV2ColorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThemeV2Colors providesThemeV2Colors() {
    return Preconditions.checkNotNullFromProvides(ThemesModule.Companion.providesThemeV2Colors());
  }

  private static final class InstanceHolder {
    private static final ThemesModule_Companion_ProvidesThemeV2ColorsFactory INSTANCE = new ThemesModule_Companion_ProvidesThemeV2ColorsFactory();
  }
}
