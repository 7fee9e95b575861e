/*
 * Builds AccountFeatureImpl from a ViewModelFactory provider. get fetches the dependency at call
 * time and passes it to newInstance, so each call constructs a fresh instance.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.di.app.ViewModelFactory;

import javax.inject.Provider;

public final class AccountFeatureImpl_Factory {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AccountFeatureImpl_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public AccountFeatureImpl get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static AccountFeatureImpl_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AccountFeatureImpl_Factory(viewModelFactoryProvider);
  }

  /**
   * newInstance takes the dependency directly, for callers that already hold one.
   */
  public static AccountFeatureImpl newInstance(ViewModelFactory viewModelFactory) {
    return new AccountFeatureImpl(viewModelFactory);
  }
}
