/*
 * A Dagger factory that builds AddItemsToCartUseCase from three providers. get asks each provider
 * for a value and hands the three to newInstance, which passes all three to the use case's
 * constructor. Because every argument is supplied, the constructor's default values play no part
 * on this path.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddItemsToCartUseCase_Factory implements Factory<AddItemsToCartUseCase> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  public AddItemsToCartUseCase_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AddItemsToCartUseCase get() {
    // The providers are read in constructor order (cart, checkout, analytics), and a new use case
    // is built on every call.
    return newInstance(cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static entry that wraps the providers without reading them; nothing is resolved until get is
   * called.
   */
  public static AddItemsToCartUseCase_Factory create(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    return new AddItemsToCartUseCase_Factory(cartRepositoryProvider, checkoutRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * Builds the use case straight from ready values, for callers that already hold them.
   */
  public static AddItemsToCartUseCase newInstance(CartRepositoryInterface cartRepository, CheckoutRepositoryInterface checkoutRepository, AnalyticsInterface analyticsHelper) {
    return new AddItemsToCartUseCase(cartRepository, checkoutRepository, analyticsHelper);
  }
}
