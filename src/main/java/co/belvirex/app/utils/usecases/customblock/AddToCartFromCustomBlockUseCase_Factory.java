/*
 * A Dagger factory for AddToCartFromCustomBlockUseCase. It keeps providers for
 * AddItemsToCartUseCase and CustomBlockCartItemsHelper; get reads both and passes them to
 * newInstance.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddToCartFromCustomBlockUseCase_Factory implements Factory<AddToCartFromCustomBlockUseCase> {
  private final Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  public AddToCartFromCustomBlockUseCase_Factory(Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    this.addItemsToCartUseCaseProvider = addItemsToCartUseCaseProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
  }

  @Override
  public AddToCartFromCustomBlockUseCase get() {
    // Both providers are read on each call, in constructor order, and a new use case is returned
    // each time.
    return newInstance(addItemsToCartUseCaseProvider.get(), customBlockCartItemsHelperProvider.get());
  }

  /**
   * Stores the providers only; no instance is made until get is called.
   */
  public static AddToCartFromCustomBlockUseCase_Factory create(Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    return new AddToCartFromCustomBlockUseCase_Factory(addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
  }

  /**
   * Builds the use case from instances the caller already holds, without going through the
   * providers.
   */
  public static AddToCartFromCustomBlockUseCase newInstance(AddItemsToCartUseCase addItemsToCartUseCase, CustomBlockCartItemsHelper customBlockCartItemsHelper) {
    return new AddToCartFromCustomBlockUseCase(addItemsToCartUseCase, customBlockCartItemsHelper);
  }
}
