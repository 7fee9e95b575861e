/*
 * Dagger factory that builds a PagesDataSource from two providers. The app-switch repository is
 * fetched eagerly on each get. The PagesService provider is wrapped in a Lazy, so the service is
 * only obtained when the data source first asks for it. Each get builds a new data source, while
 * create only stores the providers.
 */
package co.belvirex.hybridpages.datasources;

import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface;
import co.belvirex.hybridpages.apiservices.PagesService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PagesDataSource_Factory implements Factory<PagesDataSource> {
  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  private final Provider<PagesService> clientProvider;

  public PagesDataSource_Factory(Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<PagesService> clientProvider) {
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PagesDataSource get() {
    // DoubleCheck.lazy memoizes, so repeated Lazy.get calls on one data source return the same
    // service instance.
    return newInstance(appSwitchRepositoryProvider.get(), DoubleCheck.lazy(clientProvider));
  }

  public static PagesDataSource_Factory create(
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<PagesService> clientProvider) {
    return new PagesDataSource_Factory(appSwitchRepositoryProvider, clientProvider);
  }

  public static PagesDataSource newInstance(AppSwitchRepositoryInterface appSwitchRepository,
      Lazy<PagesService> client) {
    return new PagesDataSource(appSwitchRepository, client);
  }
}
