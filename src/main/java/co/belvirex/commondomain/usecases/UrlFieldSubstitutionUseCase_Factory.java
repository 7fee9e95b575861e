package co.belvirex.commondomain.usecases;

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UrlFieldSubstitutionUseCase; it holds the provider rather than an instance so
 * each get() call resolves a fresh dependency.
 */
public final class UrlFieldSubstitutionUseCase_Factory implements Factory<UrlFieldSubstitutionUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public UrlFieldSubstitutionUseCase_Factory(Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UrlFieldSubstitutionUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UrlFieldSubstitutionUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new UrlFieldSubstitutionUseCase_Factory(userRepositoryProvider);
  }

  public static UrlFieldSubstitutionUseCase newInstance(UserRepositoryInterface userRepository) {
    return new UrlFieldSubstitutionUseCase(userRepository);
  }
}
