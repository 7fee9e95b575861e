/*
 * Builds WebBridgePagesFeatureImpl from Dependencies that the caller passes in, together with a
 * view model factory and a page cache taken from providers. The assisted factory implementation
 * calls get with the caller's Dependencies, and newInstance is the only place the constructor is
 * called.
 */
package co.belvirex.webbridgepages.di;

import androidx.lifecycle.ViewModelProvider;
import javax.inject.Provider;

public final class WebBridgePagesFeatureImpl_Factory {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<WebBridgePageCacheInterface> webBridgePageCacheInterfaceProvider;

  public WebBridgePagesFeatureImpl_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheInterfaceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.webBridgePageCacheInterfaceProvider = webBridgePageCacheInterfaceProvider;
  }

  public WebBridgePagesFeatureImpl get(WebBridgePagesFeatureInterface.Dependencies dependencies) {
    // Dependencies come from the caller on every get(); only the other two come from providers,
    // once per call.
    return newInstance(dependencies, viewModelFactoryProvider.get(), webBridgePageCacheInterfaceProvider.get());
  }

  public static WebBridgePagesFeatureImpl_Factory create(
      Provider<? extends ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheInterfaceProvider) {
    // Takes a provider of any ViewModelProvider.Factory subtype and stores it under the base type
    // that get() passes on.
    return new WebBridgePagesFeatureImpl_Factory((Provider<ViewModelProvider.Factory>) viewModelFactoryProvider, webBridgePageCacheInterfaceProvider);
  }

  public static WebBridgePagesFeatureImpl newInstance(
      WebBridgePagesFeatureInterface.Dependencies dependencies,
      ViewModelProvider.Factory viewModelFactory,
      WebBridgePageCacheInterface webBridgePageCacheInterface) {
    return new WebBridgePagesFeatureImpl(dependencies, viewModelFactory, webBridgePageCacheInterface);
  }
}
