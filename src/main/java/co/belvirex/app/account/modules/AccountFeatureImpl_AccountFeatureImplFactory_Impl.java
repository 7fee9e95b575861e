/*
 * Implements the account feature's assisted factory by delegating create to
 * AccountFeatureImpl_Factory, which builds a new AccountFeatureImpl on every call.
 */
package co.belvirex.app.account.modules;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AccountFeatureImpl_AccountFeatureImplFactory_Impl implements AccountFeatureImpl.AccountFeatureImplFactory {
  private final AccountFeatureImpl_Factory delegateFactory;

  AccountFeatureImpl_AccountFeatureImplFactory_Impl(AccountFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountFeatureImpl create() {
    return delegateFactory.get();
  }

  public static Provider<AccountFeatureImpl.AccountFeatureImplFactory> create(
      AccountFeatureImpl_Factory delegateFactory) {
    // InstanceFactory wraps this one object, so the provider hands out the same factory every
    // time.
    return InstanceFactory.create(new AccountFeatureImpl_AccountFeatureImplFactory_Impl(delegateFactory));
  }
}
