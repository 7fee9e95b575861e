/*
 * Builds MyRewardsViewModel instances for dependency injection. The constructor stores one
 * provider per dependency, and get() pulls a loyalty repository and a user repository from those
 * providers on each call. newInstance performs the actual construction, so a caller that already
 * holds both repositories can skip the providers.
 */
package co.belvirex.app.loyalty.modules.myrewards;

import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRewardsViewModel_Factory implements Factory<MyRewardsViewModel> {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public MyRewardsViewModel_Factory(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyRewardsViewModel get() {
    // Each call asks both providers again, so whether the two repositories are shared or fresh
    // depends only on how those providers are scoped, not on this factory.
    return newInstance(loyaltyRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MyRewardsViewModel_Factory create(
      Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new MyRewardsViewModel_Factory(loyaltyRepositoryProvider, userRepositoryProvider);
  }

  public static MyRewardsViewModel newInstance(LoyaltyRepositoryInterface loyaltyRepository,
      UserRepositoryInterface userRepository) {
    return new MyRewardsViewModel(loyaltyRepository, userRepository);
  }
}
