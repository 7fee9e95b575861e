package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddToCartFromCustomBlockUseCase_Factory implements Factory<AddToCartFromCustomBlockUseCase> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  public AddToCartFromCustomBlockUseCase_Factory(Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.addItemsToCartUseCaseProvider = addItemsToCartUseCaseProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
  }

  @Override
  public AddToCartFromCustomBlockUseCase get() {
    return newInstance(checkoutRepositoryProvider.get(), addItemsToCartUseCaseProvider.get(), customBlockCartItemsHelperProvider.get());
  }

  public static AddToCartFromCustomBlockUseCase_Factory create(Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    return new AddToCartFromCustomBlockUseCase_Factory(checkoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
  }

  public static AddToCartFromCustomBlockUseCase newInstance(CheckoutRepositoryInterface checkoutRepository, AddItemsToCartUseCase addItemsToCartUseCase, CustomBlockCartItemsHelper customBlockCartItemsHelper) {
    return new AddToCartFromCustomBlockUseCase(checkoutRepository, addItemsToCartUseCase, customBlockCartItemsHelper);
  }
}
