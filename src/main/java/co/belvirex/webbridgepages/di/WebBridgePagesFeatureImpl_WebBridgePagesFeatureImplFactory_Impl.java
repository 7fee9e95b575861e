/*
 * Implements WebBridgePagesFeatureImplFactory so that create(dependencies) forwards to
 * WebBridgePagesFeatureImpl_Factory.get and returns a new feature each time.
 */
package co.belvirex.webbridgepages.di;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl implements WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory {
  private final WebBridgePagesFeatureImpl_Factory delegateFactory;

  WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl(
      WebBridgePagesFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebBridgePagesFeatureImpl create(
      WebBridgePagesFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> create(
      WebBridgePagesFeatureImpl_Factory delegateFactory) {
    // InstanceFactory returns this same implementation on every get(), so every injection point
    // shares it.
    return InstanceFactory.create(new WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl(delegateFactory));
  }
}
