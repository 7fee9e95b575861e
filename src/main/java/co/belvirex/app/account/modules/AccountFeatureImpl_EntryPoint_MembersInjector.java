/*
 * Fills the EntryPoint's injectable field. injectMembers asks the provider for the account
 * feature's assisted factory and stores it through the static setter. Callers that already hold a
 * factory can call that setter directly.
 */
package co.belvirex.app.account.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<AccountFeatureImpl.EntryPoint> {
  private final Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider;

  public AccountFeatureImpl_EntryPoint_MembersInjector(
      Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider) {
    this.accountFeatureImplFactoryProvider = accountFeatureImplFactoryProvider;
  }

  public static MembersInjector<AccountFeatureImpl.EntryPoint> create(
      Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider) {
    return new AccountFeatureImpl_EntryPoint_MembersInjector(accountFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(AccountFeatureImpl.EntryPoint instance) {
    // The provider is asked again on each injection. Injecting the same EntryPoint twice therefore
    // overwrites the field with whatever the provider gives at that moment.
    injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
  }

  public static void injectAccountFeatureImplFactory(AccountFeatureImpl.EntryPoint instance,
      AccountFeatureImpl.AccountFeatureImplFactory accountFeatureImplFactory) {
    instance.accountFeatureImplFactory = accountFeatureImplFactory;
  }
}
