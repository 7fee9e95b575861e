/*
 * Dagger calls injectMembers on an EntryPoint to fill its factory from the provider. The static
 * injectFactory lets the component set the field without holding an injector instance.
 */
package co.belvirex.hybridpages.di;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the entry point's factory field directly, so the field must stay non-private and keep this
 * name.
 */
public final class HybridPagesFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<HybridPagesFeatureImpl.EntryPoint> {
  private final Provider<HybridPagesFeatureImpl.HybridPagesFeatureImplFactory> factoryProvider;

  public HybridPagesFeatureImpl_EntryPoint_MembersInjector(
      Provider<HybridPagesFeatureImpl.HybridPagesFeatureImplFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HybridPagesFeatureImpl.EntryPoint> create(
      Provider<HybridPagesFeatureImpl.HybridPagesFeatureImplFactory> factoryProvider) {
    return new HybridPagesFeatureImpl_EntryPoint_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HybridPagesFeatureImpl.EntryPoint instance) {
    // This asks the provider on every injection, so whether two entry points share a factory
    // depends on that provider.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(HybridPagesFeatureImpl.EntryPoint instance,
      HybridPagesFeatureImpl.HybridPagesFeatureImplFactory factory) {
    // This is plain field assignment with no check, so a null factory would be stored as given.
    instance.factory = factory;
  }
}
