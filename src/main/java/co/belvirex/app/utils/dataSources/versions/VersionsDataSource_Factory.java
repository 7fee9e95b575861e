/*
 * Dagger factory for VersionsDataSource. get reads both providers on every call, so each call
 * builds a new instance. create wraps the providers, and newInstance builds an instance directly
 * from given values.
 */
package co.belvirex.app.utils.dataSources.versions;

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionsDataSource_Factory implements Factory<VersionsDataSource> {
  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<BelvirexMobileVersionsService> serviceProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public VersionsDataSource_Factory(Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexMobileVersionsService> serviceProvider) {
    this.loggerProvider = loggerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VersionsDataSource get() {
    return newInstance(loggerProvider.get(), serviceProvider.get());
  }

  public static VersionsDataSource_Factory create(Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexMobileVersionsService> serviceProvider) {
    return new VersionsDataSource_Factory(loggerProvider, serviceProvider);
  }

  /**
   * Bypasses the providers.
   */
  public static VersionsDataSource newInstance(LogHelperInterface logger,
      BelvirexMobileVersionsService service) {
    return new VersionsDataSource(logger, service);
  }
}
