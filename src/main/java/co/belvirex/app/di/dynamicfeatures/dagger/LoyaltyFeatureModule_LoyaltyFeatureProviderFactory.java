/*
 * Supplies LoyaltyFeatureInterface by taking the loyalty component from its provider and passing
 * it to the module, which loads the feature by name. This class calls the module on every get().
 * One feature per component depends on the component wrapping this factory in a caching provider
 * for its @Singleton binding.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyFeatureModule_LoyaltyFeatureProviderFactory implements Factory<LoyaltyFeatureInterface> {
  private final Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider;

  public LoyaltyFeatureModule_LoyaltyFeatureProviderFactory(
      Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider) {
    this.loyaltyFeatureComponentProvider = loyaltyFeatureComponentProvider;
  }

  @Override
  public LoyaltyFeatureInterface get() {
    return loyaltyFeatureProvider(loyaltyFeatureComponentProvider.get());
  }

  public static LoyaltyFeatureModule_LoyaltyFeatureProviderFactory create(
      Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider) {
    return new LoyaltyFeatureModule_LoyaltyFeatureProviderFactory(loyaltyFeatureComponentProvider);
  }

  public static LoyaltyFeatureInterface loyaltyFeatureProvider(
      LoyaltyFeatureComponent loyaltyFeatureComponent) {
    // Reflection failures from the module propagate unchanged; only a null result becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LoyaltyFeatureModule.INSTANCE.loyaltyFeatureProvider(loyaltyFeatureComponent));
  }
}
