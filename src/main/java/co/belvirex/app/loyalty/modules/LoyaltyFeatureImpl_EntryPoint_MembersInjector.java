/*
 * Dagger members injector for LoyaltyFeatureImpl.EntryPoint. injectMembers reads the assisted
 * factory from its provider and stores it in the entry point's lateinit field
 * accountFeatureImplFactory. LoyaltyFeatureImpl.Provider reads that field right after the
 * component's inject call, so injection must happen first.
 */
package co.belvirex.app.loyalty.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<LoyaltyFeatureImpl.EntryPoint> {
  private final Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> accountFeatureImplFactoryProvider;

  public LoyaltyFeatureImpl_EntryPoint_MembersInjector(
      Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> accountFeatureImplFactoryProvider) {
    this.accountFeatureImplFactoryProvider = accountFeatureImplFactoryProvider;
  }

  public static MembersInjector<LoyaltyFeatureImpl.EntryPoint> create(
      Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> accountFeatureImplFactoryProvider) {
    return new LoyaltyFeatureImpl_EntryPoint_MembersInjector(accountFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyFeatureImpl.EntryPoint instance) {
    injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
  }

  public static void injectAccountFeatureImplFactory(LoyaltyFeatureImpl.EntryPoint instance,
      LoyaltyFeatureImpl.LoyaltyFeatureImplFactory accountFeatureImplFactory) {
    // Writes the lateinit property's backing field directly. Java can reach it because lateinit
    // exposes the field with the property's visibility.
    instance.accountFeatureImplFactory = accountFeatureImplFactory;
  }
}
