/*
 * A Dagger factory for RemoveCustomBlockCartItemsUseCase, with one provider per constructor
 * argument: cart repository, custom block helper, analytics helper and checkout repository. get
 * reads all four and builds a new use case through newInstance. create and newInstance are the
 * static ways in.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoveCustomBlockCartItemsUseCase_Factory implements Factory<RemoveCustomBlockCartItemsUseCase> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  /**
   * The providers are stored as given and none is read here, so building the factory does nothing
   * to the cart or the checkout.
   */
  public RemoveCustomBlockCartItemsUseCase_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public RemoveCustomBlockCartItemsUseCase get() {
    // The providers are read in the constructor's parameter order. A new use case is returned on
    // every call, so this factory keeps no state between removals.
    return newInstance(cartRepositoryProvider.get(), customBlockCartItemsHelperProvider.get(), analyticsHelperProvider.get(), checkoutRepositoryProvider.get());
  }

  /**
   * Same as the constructor, exposed statically so callers need not use new.
   */
  public static RemoveCustomBlockCartItemsUseCase_Factory create(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    return new RemoveCustomBlockCartItemsUseCase_Factory(cartRepositoryProvider, customBlockCartItemsHelperProvider, analyticsHelperProvider, checkoutRepositoryProvider);
  }

  /**
   * Builds the use case from instances in hand. The argument order must match the Kotlin
   * constructor, with the cart repository first and the checkout repository last.
   */
  public static RemoveCustomBlockCartItemsUseCase newInstance(CartRepositoryInterface cartRepository, CustomBlockCartItemsHelper customBlockCartItemsHelper, AnalyticsInterface analyticsHelper, CheckoutRepositoryInterface checkoutRepository) {
    return new RemoveCustomBlockCartItemsUseCase(cartRepository, customBlockCartItemsHelper, analyticsHelper, checkoutRepository);
  }
}
