/*
 * Dagger factory for the cart's item list as a Flow, used by the loyalty graph. get() takes the
 * cart repository and the LoyaltyCoroutineScope from their providers and passes both to
 * InternalLoyaltyFeature.Companion.providesProductsFLow. The static method can also be called
 * directly with ready instances. Unlike the integration factory, this one rejects a null result.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.models.cart.CartItem;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory implements Factory<Flow<List<CartItem>>> {
  private final Provider<CartRepositoryInterface> cartRepositoryInterfaceProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory(Provider<CartRepositoryInterface> cartRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.cartRepositoryInterfaceProvider = cartRepositoryInterfaceProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<List<CartItem>> get() {
    // Both providers are read on each call, so every get() asks the module for a new flow.
    return providesProductsFLow(cartRepositoryInterfaceProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory create(Provider<CartRepositoryInterface> cartRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory(cartRepositoryInterfaceProvider, loyaltyCoroutineScopeProvider);
  }

  public static Flow<List<CartItem>> providesProductsFLow(CartRepositoryInterface cartRepositoryInterface, LoyaltyCoroutineScope loyaltyCoroutineScope) {
    // checkNotNullFromProvides throws a NullPointerException if the provides method returns null,
    // so callers always receive a Flow.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.providesProductsFLow(cartRepositoryInterface, loyaltyCoroutineScope));
  }
}
