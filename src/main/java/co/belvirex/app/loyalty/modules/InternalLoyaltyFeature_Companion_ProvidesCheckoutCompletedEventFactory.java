/*
 * Lets Dagger produce the checkout-completed flow by calling the module's
 * providesCheckoutCompletedEvent with a checkout repository from its provider, rejecting a null
 * result. Nothing is cached, so each get returns a new flow.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory implements Factory<Flow<Checkout>> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider;

  public InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory(Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    this.checkoutRepositoryInterfaceProvider = checkoutRepositoryInterfaceProvider;
  }

  @Override
  public Flow<Checkout> get() {
    // The repository provider is still invoked, so the repository is obtained even though the
    // module method returns an empty flow without reading it.
    return providesCheckoutCompletedEvent(checkoutRepositoryInterfaceProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory create(Provider<CheckoutRepositoryInterface> checkoutRepositoryInterfaceProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory(checkoutRepositoryInterfaceProvider);
  }

  public static Flow<Checkout> providesCheckoutCompletedEvent(CheckoutRepositoryInterface checkoutRepositoryInterface) {
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.providesCheckoutCompletedEvent(checkoutRepositoryInterface));
  }
}
