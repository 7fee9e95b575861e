/*
 * Creates ShopifyCreateUserAndAuthenticateUseCase objects from a user repository and a
 * ShopifyAuthenticateUserUseCase. get resolves both providers in that order and passes the results
 * positionally to newInstance, which calls the constructor. No instance is cached, so each get
 * call yields a new create-and-authenticate use case.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopifyCreateUserAndAuthenticateUseCase_Factory implements Factory<ShopifyCreateUserAndAuthenticateUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

  public ShopifyCreateUserAndAuthenticateUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.shopifyAuthenticateUserUseCaseProvider = shopifyAuthenticateUserUseCaseProvider;
  }

  @Override
  public ShopifyCreateUserAndAuthenticateUseCase get() {
    // Each call asks shopifyAuthenticateUserUseCaseProvider for a use case. When that provider is
    // backed by an unscoped factory such as ShopifyAuthenticateUserUseCase_Factory, every use case
    // built here gets its own authenticate use case instance.
    return newInstance(userRepositoryProvider.get(), shopifyAuthenticateUserUseCaseProvider.get());
  }

  public static ShopifyCreateUserAndAuthenticateUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    return new ShopifyCreateUserAndAuthenticateUseCase_Factory(userRepositoryProvider, shopifyAuthenticateUserUseCaseProvider);
  }

  /**
   * Builds the use case directly from both dependencies; the repository comes first, matching the
   * order get resolves them in.
   */
  public static ShopifyCreateUserAndAuthenticateUseCase newInstance(
      UserRepositoryInterface userRepository,
      ShopifyAuthenticateUserUseCase shopifyAuthenticateUserUseCase) {
    return new ShopifyCreateUserAndAuthenticateUseCase(userRepository, shopifyAuthenticateUserUseCase);
  }
}
