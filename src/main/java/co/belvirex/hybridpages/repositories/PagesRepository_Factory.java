/*
 * This provider builds PagesRepository from a data source provider and a logger provider. get()
 * resolves both providers and passes them to newInstance, and the static create and newInstance
 * let the component build the factory or a repository directly.
 */
package co.belvirex.hybridpages.repositories;

import co.belvirex.hybridpages.datasources.PagesDataSourceInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PagesRepository; each get() builds a new repository, which shares the page
 * caches of its companion object.
 */
public final class PagesRepository_Factory implements Factory<PagesRepository> {
  /**
   * The wildcard accepts a provider of any concrete PagesDataSourceInterface implementation.
   */
  private final Provider<? extends PagesDataSourceInterface> pagesDataSourceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public PagesRepository_Factory(Provider<? extends PagesDataSourceInterface> pagesDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.pagesDataSourceProvider = pagesDataSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PagesRepository get() {
    // Both providers are asked on every get(), so the repository shares a data source or logger
    // only if those providers are scoped.
    return newInstance(pagesDataSourceProvider.get(), loggerProvider.get());
  }

  public static PagesRepository_Factory create(
      Provider<? extends PagesDataSourceInterface> pagesDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new PagesRepository_Factory(pagesDataSourceProvider, loggerProvider);
  }

  public static PagesRepository newInstance(PagesDataSourceInterface pagesDataSource,
      LogHelperInterface logger) {
    // Arguments go to the constructor in the order data source, then logger.
    return new PagesRepository(pagesDataSource, logger);
  }
}
