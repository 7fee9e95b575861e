/*
 * Supplies ShopifyStoreRepositoryInterface: get() calls the static method, which calls
 * ShopifyModule's companion and throws NullPointerException on a null result instead of injecting
 * it.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory implements Factory<ShopifyStoreRepositoryInterface> {
  @Override
  public ShopifyStoreRepositoryInterface get() {
    return providesShopifyStoreRepository();
  }

  /**
   * No constructor arguments are needed, so one factory serves every caller and is always the
   * holder's INSTANCE.
   */
  public static ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyStoreRepositoryInterface providesShopifyStoreRepository() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyStoreRepository());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory();
  }
}
