/*
 * Dagger factory for LoyaltyCoroutineScope. get() reads the CoroutineContext provider and builds a
 * new scope through newInstance on every call. This class keeps no instance, so any sharing of the
 * scope depends on how the component holds it.
 */
package co.belvirex.app.loyalty.modules;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class LoyaltyCoroutineScope_Factory implements Factory<LoyaltyCoroutineScope> {
  private final Provider<CoroutineContext> contextProvider;

  public LoyaltyCoroutineScope_Factory(Provider<CoroutineContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoyaltyCoroutineScope get() {
    return newInstance(contextProvider.get());
  }

  public static LoyaltyCoroutineScope_Factory create(Provider<CoroutineContext> contextProvider) {
    return new LoyaltyCoroutineScope_Factory(contextProvider);
  }

  public static LoyaltyCoroutineScope newInstance(CoroutineContext context) {
    return new LoyaltyCoroutineScope(context);
  }
}
