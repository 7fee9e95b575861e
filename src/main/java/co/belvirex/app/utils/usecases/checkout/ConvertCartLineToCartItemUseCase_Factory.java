/*
 * A Dagger factory holding one provider for the variants data source; get reads it and builds a
 * new ConvertCartLineToCartItemUseCase through newInstance.
 */
package co.belvirex.app.utils.usecases.checkout;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConvertCartLineToCartItemUseCase_Factory implements Factory<ConvertCartLineToCartItemUseCase> {
  private final Provider<VariantsDataSourceInterface> variantsDataSourceProvider;

  public ConvertCartLineToCartItemUseCase_Factory(
      Provider<VariantsDataSourceInterface> variantsDataSourceProvider) {
    this.variantsDataSourceProvider = variantsDataSourceProvider;
  }

  @Override
  public ConvertCartLineToCartItemUseCase get() {
    // The provider is read on every call, so this factory never reuses a use case instance.
    return newInstance(variantsDataSourceProvider.get());
  }

  /**
   * Wraps the provider without reading it.
   */
  public static ConvertCartLineToCartItemUseCase_Factory create(
      Provider<VariantsDataSourceInterface> variantsDataSourceProvider) {
    return new ConvertCartLineToCartItemUseCase_Factory(variantsDataSourceProvider);
  }

  /**
   * Builds the use case directly from a data source the caller already holds.
   */
  public static ConvertCartLineToCartItemUseCase newInstance(
      VariantsDataSourceInterface variantsDataSource) {
    return new ConvertCartLineToCartItemUseCase(variantsDataSource);
  }
}
