/*
 * Lets Dagger produce the checkout-state flow: get fetches the checkout repository, passes it to
 * providesCheckoutStateFlow and throws if that returns null. Since the binding has no scope, each
 * injection gets its own flow.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.sealeds.CheckoutLoadingState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory implements Factory<Flow<CheckoutLoadingState>> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider;

  public InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory(Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    this.checkoutRepositoryInterfaceProvider = checkoutRepositoryInterfaceProvider;
  }

  @Override
  public Flow<CheckoutLoadingState> get() {
    // Each collector of the returned flow observes the discount-code LiveData separately and reads
    // the repository's current checkout at every emission.
    return providesCheckoutStateFlow(checkoutRepositoryInterfaceProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory create(Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory(checkoutRepositoryInterfaceProvider);
  }

  public static Flow<CheckoutLoadingState> providesCheckoutStateFlow(CheckoutRepositoryInterface checkoutRepositoryInterface) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.providesCheckoutStateFlow(checkoutRepositoryInterface));
  }
}
