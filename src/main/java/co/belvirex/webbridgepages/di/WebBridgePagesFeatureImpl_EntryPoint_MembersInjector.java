/*
 * Fills the factory field of WebBridgePagesFeatureImpl.EntryPoint. injectMembers takes one factory
 * from the provider and passes it to the static injectFactory, which only assigns it. The field
 * stays null until injection runs, so the entry point must not use it before then.
 */
package co.belvirex.webbridgepages.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebBridgePagesFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<WebBridgePagesFeatureImpl.EntryPoint> {
  private final Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> factoryProvider;

  public WebBridgePagesFeatureImpl_EntryPoint_MembersInjector(
      Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<WebBridgePagesFeatureImpl.EntryPoint> create(
      Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> factoryProvider) {
    return new WebBridgePagesFeatureImpl_EntryPoint_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(WebBridgePagesFeatureImpl.EntryPoint instance) {
    // The provider is asked on each injection; InstanceFactory-backed providers return the same
    // factory every time.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(WebBridgePagesFeatureImpl.EntryPoint instance,
      WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory factory) {
    instance.factory = factory;
  }
}
