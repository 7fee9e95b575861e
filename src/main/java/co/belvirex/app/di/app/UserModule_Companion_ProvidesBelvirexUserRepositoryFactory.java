/*
 * Supplies BelvirexUserRepositoryInterface by calling UserModule's companion provider on each
 * get(), with no caching in this class. The factory takes no inputs, so create() returns the one
 * instance a holder class builds on first use. A null result throws NullPointerException before it
 * reaches any consumer.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_Companion_ProvidesBelvirexUserRepositoryFactory implements Factory<BelvirexUserRepositoryInterface> {
  @Override
  public BelvirexUserRepositoryInterface get() {
    return providesBelvirexUserRepository();
  }

  public static UserModule_Companion_ProvidesBelvirexUserRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BelvirexUserRepositoryInterface providesBelvirexUserRepository() {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesBelvirexUserRepository());
  }

  private static final class InstanceHolder {
    private static final UserModule_Companion_ProvidesBelvirexUserRepositoryFactory INSTANCE = new UserModule_Companion_ProvidesBelvirexUserRepositoryFactory();
  }
}
