/*
 * Builds VersionsRepository instances through Dagger's Factory interface. The two Providers are
 * stored as given. Each get() takes one value from each Provider and passes both to newInstance,
 * which calls the constructor.
 */
package co.belvirex.app.utils.repositories.versions;

import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface;
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionsRepository_Factory implements Factory<VersionsRepository> {
  private final Provider<VersionsDataSourceInterface> dataSourceProvider;

  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  public VersionsRepository_Factory(Provider<VersionsDataSourceInterface> dataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
  }

  @Override
  public VersionsRepository get() {
    // Both providers are queried on every call and nothing is cached here, so each get() returns a
    // new repository built from whatever the providers supply at that moment.
    return newInstance(dataSourceProvider.get(), appSwitchRepositoryProvider.get());
  }

  public static VersionsRepository_Factory create(
      Provider<VersionsDataSourceInterface> dataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider) {
    return new VersionsRepository_Factory(dataSourceProvider, appSwitchRepositoryProvider);
  }

  /**
   * Builds a repository directly from dependencies that are already resolved, without going
   * through the providers.
   */
  public static VersionsRepository newInstance(VersionsDataSourceInterface dataSource,
      AppSwitchRepositoryInterface appSwitchRepository) {
    return new VersionsRepository(dataSource, appSwitchRepository);
  }
}
