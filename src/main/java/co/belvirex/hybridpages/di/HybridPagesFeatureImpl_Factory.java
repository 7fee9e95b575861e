/*
 * Assisted factory for HybridPagesFeatureImpl. Three dependencies come from stored providers,
 * while the Dependencies value is passed in by the caller on each get. Because get takes that
 * extra argument, the class does not implement Dagger's no-argument Factory. The component wraps
 * it in an assisted factory implementation instead.
 */
package co.belvirex.hybridpages.di;

import androidx.lifecycle.ViewModelProvider;

import co.belvirex.hybridpages.repositories.PagesRepository;

import javax.inject.Provider;

public final class HybridPagesFeatureImpl_Factory {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<HybridPageCacheInterface> hybridPageCacheInterfaceProvider;

  private final Provider<PagesRepository> pagesRepositoryProvider;

  public HybridPagesFeatureImpl_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<HybridPageCacheInterface> hybridPageCacheInterfaceProvider,
      Provider<PagesRepository> pagesRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.hybridPageCacheInterfaceProvider = hybridPageCacheInterfaceProvider;
    this.pagesRepositoryProvider = pagesRepositoryProvider;
  }

  public HybridPagesFeatureImpl get(HybridPagesFeatureInterface.Dependencies dependencies) {
    // Each call pulls a value from all three providers in argument order and builds a new feature.
    // The caller's dependencies go straight to the constructor.
    return newInstance(dependencies, viewModelFactoryProvider.get(), hybridPageCacheInterfaceProvider.get(), pagesRepositoryProvider.get());
  }

  public static HybridPagesFeatureImpl_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<HybridPageCacheInterface> hybridPageCacheInterfaceProvider,
      Provider<PagesRepository> pagesRepositoryProvider) {
    return new HybridPagesFeatureImpl_Factory(viewModelFactoryProvider, hybridPageCacheInterfaceProvider, pagesRepositoryProvider);
  }

  /**
   * Static path that builds the feature from ready instances without touching any provider.
   */
  public static HybridPagesFeatureImpl newInstance(HybridPagesFeatureInterface.Dependencies dependencies,
      ViewModelProvider.Factory viewModelFactory, HybridPageCacheInterface hybridPageCacheInterface,
      PagesRepository pagesRepository) {
    return new HybridPagesFeatureImpl(dependencies, viewModelFactory, hybridPageCacheInterface, pagesRepository);
  }
}
