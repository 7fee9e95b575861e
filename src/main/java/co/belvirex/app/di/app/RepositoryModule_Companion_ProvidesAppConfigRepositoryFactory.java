/*
 * Supplies the app-config repository to Dagger: get() and the static providesAppConfigRepository()
 * both call the module companion, and a null result is stopped with a NullPointerException instead
 * of entering the graph.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory implements Factory<AppConfigRepositoryInterface> {
  @Override
  public AppConfigRepositoryInterface get() {
    return providesAppConfigRepository();
  }

  public static RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory create() {
    // Holder idiom: the JVM creates the single factory on the first create() call, and every
    // caller shares it.
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigRepositoryInterface providesAppConfigRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesAppConfigRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory();
  }
}
