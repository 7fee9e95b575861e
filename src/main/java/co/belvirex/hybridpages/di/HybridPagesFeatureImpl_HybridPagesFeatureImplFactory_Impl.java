/*
 * Dagger builds this once around the delegate factory. Each create call combines the caller's
 * Dependencies with the collaborators that the delegate already holds.
 */
package co.belvirex.hybridpages.di;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The assisted factory: the caller's Dependencies go with the graph's collaborators to the
 * delegate factory.
 */
public final class HybridPagesFeatureImpl_HybridPagesFeatureImplFactory_Impl implements HybridPagesFeatureImpl.HybridPagesFeatureImplFactory {
  private final HybridPagesFeatureImpl_Factory delegateFactory;

  /**
   * The constructor is package-private, so only code in this package, such as the component, can
   * build one.
   */
  HybridPagesFeatureImpl_HybridPagesFeatureImplFactory_Impl(
      HybridPagesFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HybridPagesFeatureImpl create(HybridPagesFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<HybridPagesFeatureImpl.HybridPagesFeatureImplFactory> create(
      HybridPagesFeatureImpl_Factory delegateFactory) {
    // This wraps a single instance in InstanceFactory, so every get() on the returned provider
    // yields the same assisted factory.
    return InstanceFactory.create(new HybridPagesFeatureImpl_HybridPagesFeatureImplFactory_Impl(delegateFactory));
  }
}
