/*
 * Resolves ProductsDataSourceInterface by calling ShopifyModule's companion on each get(). That
 * method returns the ShopifyProductsDataSource object, so every call gives back the same
 * reference.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesProductsDataSourceFactory implements Factory<ProductsDataSourceInterface> {
  @Override
  public ProductsDataSourceInterface get() {
    return providesProductsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesProductsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductsDataSourceInterface providesProductsDataSource() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesProductsDataSource());
  }

  /**
   * The holder class delays building the shared factory until create() first runs, and the JVM
   * initialises it only once.
   */
  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesProductsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesProductsDataSourceFactory();
  }
}
