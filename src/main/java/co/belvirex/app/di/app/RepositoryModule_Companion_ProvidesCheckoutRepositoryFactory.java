/*
 * Resolves CheckoutRepositoryInterface for the graph: get() and the static method both end in the
 * companion provider, whose result is checked for null and returned without caching.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory implements Factory<CheckoutRepositoryInterface> {
  @Override
  public CheckoutRepositoryInterface get() {
    return providesCheckoutRepository();
  }

  public static RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutRepositoryInterface providesCheckoutRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesCheckoutRepository());
  }

  /**
   * INSTANCE is built when create() first touches this class, and the JVM's class initialisation
   * makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory();
  }
}
