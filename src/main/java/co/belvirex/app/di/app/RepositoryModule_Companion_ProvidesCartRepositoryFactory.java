/*
 * Gives the graph a CartRepositoryInterface by running RepositoryModule's companion provider on
 * every get(), caching nothing itself. It has no inputs and so no state, which lets create()
 * always return the one instance kept in a holder class. A null result throws instead of being
 * injected.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesCartRepositoryFactory implements Factory<CartRepositoryInterface> {
  @Override
  public CartRepositoryInterface get() {
    return providesCartRepository();
  }

  public static RepositoryModule_Companion_ProvidesCartRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartRepositoryInterface providesCartRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesCartRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesCartRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesCartRepositoryFactory();
  }
}
