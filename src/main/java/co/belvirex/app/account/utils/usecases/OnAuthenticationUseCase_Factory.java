/*
 * Assembles OnAuthenticationUseCase from five providers: a user repository, analytics, cart and
 * wishlist repositories, and a hybrid page cache. create captures the providers, get resolves each
 * one in declaration order and passes the results to newInstance, and newInstance calls the
 * constructor. All five are fetched eagerly, so building the use case also builds any dependency
 * its binding has not already created.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.hybridpages.di.HybridPageCacheInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnAuthenticationUseCase_Factory implements Factory<OnAuthenticationUseCase> {
  private final Provider<UserParseRepositoryInterface> userParseRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<WishlistRepositoryInterface> wishlistRepositoryProvider;

  private final Provider<HybridPageCacheInterface> hybridPageCacheProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the five
   * dependencies.
   */
  public OnAuthenticationUseCase_Factory(
      Provider<UserParseRepositoryInterface> userParseRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<HybridPageCacheInterface> hybridPageCacheProvider) {
    this.userParseRepositoryProvider = userParseRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.hybridPageCacheProvider = hybridPageCacheProvider;
  }

  @Override
  public OnAuthenticationUseCase get() {
    // Resolution order is user repository, analytics, cart, wishlist, then page cache. If any
    // provider fails, the later ones are never asked and no use case is returned.
    return newInstance(userParseRepositoryProvider.get(), analyticsHelperProvider.get(), cartRepositoryProvider.get(), wishlistRepositoryProvider.get(), hybridPageCacheProvider.get());
  }

  public static OnAuthenticationUseCase_Factory create(
      Provider<UserParseRepositoryInterface> userParseRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<HybridPageCacheInterface> hybridPageCacheProvider) {
    return new OnAuthenticationUseCase_Factory(userParseRepositoryProvider, analyticsHelperProvider, cartRepositoryProvider, wishlistRepositoryProvider, hybridPageCacheProvider);
  }

  /**
   * Constructs the use case from resolved values; the parameter order here is the order the
   * constructor receives them in.
   */
  public static OnAuthenticationUseCase newInstance(UserParseRepositoryInterface userParseRepository,
      AnalyticsInterface analyticsHelper, CartRepositoryInterface cartRepository,
      WishlistRepositoryInterface wishlistRepository, HybridPageCacheInterface hybridPageCache) {
    return new OnAuthenticationUseCase(userParseRepository, analyticsHelper, cartRepository, wishlistRepository, hybridPageCache);
  }
}
