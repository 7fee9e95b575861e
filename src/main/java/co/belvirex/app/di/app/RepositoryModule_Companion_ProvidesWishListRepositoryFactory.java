/*
 * Serves WishlistRepositoryInterface by passing each get() to the companion provider through the
 * static method, which can also be called directly without a factory instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesWishListRepositoryFactory implements Factory<WishlistRepositoryInterface> {
  @Override
  public WishlistRepositoryInterface get() {
    return providesWishListRepository();
  }

  public static RepositoryModule_Companion_ProvidesWishListRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException when the companion provider returns null, so a missing repository
   * fails at injection time rather than at first use.
   */
  public static WishlistRepositoryInterface providesWishListRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesWishListRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesWishListRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesWishListRepositoryFactory();
  }
}
