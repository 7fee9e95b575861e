/*
 * Produces VariantsDataSourceInterface for the graph from ShopifyModule's companion. That
 * companion returns the ShopifyVariantsDataSource object, so each get() yields that same object
 * after a null check.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory implements Factory<VariantsDataSourceInterface> {
  @Override
  public VariantsDataSourceInterface get() {
    return providesShopifyVariantsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so it can be called without a factory. The null check makes a missing data source fail
   * at injection rather than later at use.
   */
  public static VariantsDataSourceInterface providesShopifyVariantsDataSource() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyVariantsDataSource());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory();
  }
}
