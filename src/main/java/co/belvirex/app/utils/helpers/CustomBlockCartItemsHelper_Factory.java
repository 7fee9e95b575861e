/*
 * A Dagger factory for CustomBlockCartItemsHelper: it holds providers for both dependencies and
 * builds a new helper from them on each get.
 */
package co.belvirex.app.utils.helpers;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomBlockCartItemsHelper_Factory implements Factory<CustomBlockCartItemsHelper> {
  /**
   * Providers are kept rather than values, so each get draws its dependencies again.
   */
  private final Provider<VariantsDataSourceInterface> variantsDataSourceProvider;

  private final Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

  public CustomBlockCartItemsHelper_Factory(Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider) {
    this.variantsDataSourceProvider = variantsDataSourceProvider;
    this.setSellingPlanOnCartItemUseCaseProvider = setSellingPlanOnCartItemUseCaseProvider;
  }

  @Override
  public CustomBlockCartItemsHelper get() {
    // Nothing is cached here: every call returns a new helper.
    return newInstance(variantsDataSourceProvider.get(), setSellingPlanOnCartItemUseCaseProvider.get());
  }

  /**
   * Static builders for the factory and for the helper itself; newInstance skips the providers.
   */
  public static CustomBlockCartItemsHelper_Factory create(Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider) {
    return new CustomBlockCartItemsHelper_Factory(variantsDataSourceProvider, setSellingPlanOnCartItemUseCaseProvider);
  }

  /**
   * Calls the injected constructor with ready dependencies.
   */
  public static CustomBlockCartItemsHelper newInstance(VariantsDataSourceInterface variantsDataSource, SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase) {
    return new CustomBlockCartItemsHelper(variantsDataSource, setSellingPlanOnCartItemUseCase);
  }
}
