/*
 * Supplies WebBridgePageCacheInterface.Factory by passing the route-based cache factory from its
 * provider through InternalWebBridgePagesFeature.Companion.getSortRepositoryFactory.
 */
package co.belvirex.webbridgepages.di;

import co.belvirex.webbridgepages.cache.WebBridgePageCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InternalWebBridgePagesFeature_Companion_GetSortRepositoryFactoryFactory implements Factory<WebBridgePageCacheInterface.Factory> {
  private final Provider<WebBridgePageCache.Companion.Factory> factoryProvider;

  public InternalWebBridgePagesFeature_Companion_GetSortRepositoryFactoryFactory(
      Provider<WebBridgePageCache.Companion.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public WebBridgePageCacheInterface.Factory get() {
    // The provider is asked on every get(), so this class adds no caching of its own.
    return getSortRepositoryFactory(factoryProvider.get());
  }

  public static InternalWebBridgePagesFeature_Companion_GetSortRepositoryFactoryFactory create(
      Provider<WebBridgePageCache.Companion.Factory> factoryProvider) {
    return new InternalWebBridgePagesFeature_Companion_GetSortRepositoryFactoryFactory(factoryProvider);
  }

  public static WebBridgePageCacheInterface.Factory getSortRepositoryFactory(
      WebBridgePageCache.Companion.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so the graph never receives a null factory.
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.getSortRepositoryFactory(factory));
  }
}
