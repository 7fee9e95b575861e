/*
 * Hands PreferencesHelperInterface to the graph by calling the companion provider on each get().
 * It needs no inputs, so create() returns one shared factory. The static method throws
 * NullPointerException if the provider returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_Companion_ProvidesPreferencesHelperFactory implements Factory<PreferencesHelperInterface> {
  @Override
  public PreferencesHelperInterface get() {
    return providesPreferencesHelper();
  }

  public static PersistenceModule_Companion_ProvidesPreferencesHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferencesHelperInterface providesPreferencesHelper() {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.providesPreferencesHelper());
  }

  /**
   * This class is loaded only on the first create(), so the JVM builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final PersistenceModule_Companion_ProvidesPreferencesHelperFactory INSTANCE = new PersistenceModule_Companion_ProvidesPreferencesHelperFactory();
  }
}
