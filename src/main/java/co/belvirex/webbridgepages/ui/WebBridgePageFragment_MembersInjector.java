/*
 * Sets the two injected fields of a WebBridgePageFragment, its ViewModel factory and its loyalty
 * feature, from providers held by this injector. injectMembers resolves one value from each
 * provider per call and passes it to a static setter that writes the fragment field directly.
 * Those fields therefore stay unset until injection runs, and they must be reachable from this
 * package.
 */
package co.belvirex.webbridgepages.ui;

import androidx.lifecycle.ViewModelProvider;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebBridgePageFragment_MembersInjector implements MembersInjector<WebBridgePageFragment> {
  /**
   * Each provider is resolved again on every injectMembers call, so whether fragments share one
   * factory depends on how that provider is scoped.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider;

  public WebBridgePageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loyaltyFeatureProvider = loyaltyFeatureProvider;
  }

  public static MembersInjector<WebBridgePageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider) {
    return new WebBridgePageFragment_MembersInjector(viewModelFactoryProvider, loyaltyFeatureProvider);
  }

  @Override
  public void injectMembers(WebBridgePageFragment instance) {
    // The factory is resolved and assigned before the loyalty feature; if either provider throws,
    // the fields set before it stay assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoyaltyFeature(instance, loyaltyFeatureProvider.get());
  }

  /**
   * Static so a caller that already holds a factory can set the field without going through a
   * provider.
   */
  public static void injectViewModelFactory(WebBridgePageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoyaltyFeature(WebBridgePageFragment instance,
      LoyaltyFeatureInterface loyaltyFeature) {
    instance.loyaltyFeature = loyaltyFeature;
  }
}
