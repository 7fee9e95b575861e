/*
 * Builds LoyaltyFeatureImpl when one argument is supplied at call time. The Dependencies come from
 * the caller of get(), while the loyalty repository and the view model factory come from
 * providers. It implements no Factory interface because get() needs that argument.
 * LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl wraps it behind the assisted-factory
 * interface.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;

import javax.inject.Provider;

public final class LoyaltyFeatureImpl_Factory {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoyaltyFeatureImpl_Factory(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public LoyaltyFeatureImpl get(LoyaltyFeatureInterface.Dependencies dependencies) {
    // Both providers are read on every call, so each feature built gets whatever they return at
    // that moment.
    return newInstance(dependencies, loyaltyRepositoryProvider.get(), viewModelFactoryProvider.get());
  }

  public static LoyaltyFeatureImpl_Factory create(
      Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoyaltyFeatureImpl_Factory(loyaltyRepositoryProvider, viewModelFactoryProvider);
  }

  public static LoyaltyFeatureImpl newInstance(LoyaltyFeatureInterface.Dependencies dependencies,
      LoyaltyRepositoryInterface loyaltyRepository, ViewModelFactory viewModelFactory) {
    return new LoyaltyFeatureImpl(dependencies, loyaltyRepository, viewModelFactory);
  }
}
