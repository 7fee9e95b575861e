/*
 * Hands the app-switch repository to Dagger. Both get() and the static method forward to the
 * module companion and reject a null result with a NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory implements Factory<AppSwitchRepositoryInterface> {
  @Override
  public AppSwitchRepositoryInterface get() {
    return providesAppSwitchRepository();
  }

  public static RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached here, so every call reaches the module method again.
   */
  public static AppSwitchRepositoryInterface providesAppSwitchRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesAppSwitchRepository());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when InstanceHolder is first touched, so create() always returns this one
     * object.
     */
    private static final RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory();
  }
}
