/*
 * Wraps a single UserRepositoryInterface provider to create ShopifyAuthenticateUserUseCase
 * objects. get resolves the repository and passes it through newInstance, which builds a new use
 * case on every call.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopifyAuthenticateUserUseCase_Factory implements Factory<ShopifyAuthenticateUserUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public ShopifyAuthenticateUserUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShopifyAuthenticateUserUseCase get() {
    // The repository is fetched on each call, so whether use cases share one depends on its
    // binding.
    return newInstance(userRepositoryProvider.get());
  }

  public static ShopifyAuthenticateUserUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new ShopifyAuthenticateUserUseCase_Factory(userRepositoryProvider);
  }

  public static ShopifyAuthenticateUserUseCase newInstance(
      UserRepositoryInterface userRepository) {
    return new ShopifyAuthenticateUserUseCase(userRepository);
  }
}
