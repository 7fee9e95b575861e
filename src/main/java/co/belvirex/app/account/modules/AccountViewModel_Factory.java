/*
 * Builds AccountViewModel instances from six providers. Each get() call takes one value from every
 * provider and passes them to newInstance, which calls the AccountViewModel constructor with the
 * arguments in the same order. The static create method wraps the providers once, so a component
 * can keep the returned factory as a Provider<AccountViewModel>, while newInstance lets a caller
 * that already has resolved values build a view model directly.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider;

  /**
   * Supplies the view model's authScope argument; in the account component this provider is the
   * cached auth scope, so view models built there receive the same scope object.
   */
  private final Provider<CoroutineScope> authScopeProvider;

  public AccountViewModel_Factory(Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider,
      Provider<CoroutineScope> authScopeProvider) {
    this.validationHelperProvider = validationHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.authenticateUserUseCaseProvider = authenticateUserUseCaseProvider;
    this.authScopeProvider = authScopeProvider;
  }

  @Override
  public AccountViewModel get() {
    // Every call resolves all six providers again and constructs a new AccountViewModel. Nothing
    // is cached in this factory, so any sharing of dependencies between view models depends on how
    // the passed providers behave.
    return newInstance(validationHelperProvider.get(), userRepositoryProvider.get(), belvirexConfigurationProvider.get(), resourceRepositoryProvider.get(), authenticateUserUseCaseProvider.get(), authScopeProvider.get());
  }

  /**
   * Static equivalent of the constructor; the account component calls it once in initialize and
   * stores the result as accountViewModelProvider.
   */
  public static AccountViewModel_Factory create(
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider,
      Provider<CoroutineScope> authScopeProvider) {
    return new AccountViewModel_Factory(validationHelperProvider, userRepositoryProvider, belvirexConfigurationProvider, resourceRepositoryProvider, authenticateUserUseCaseProvider, authScopeProvider);
  }

  /**
   * Used by get(); it bypasses the providers completely, so the caller must supply every
   * dependency already resolved.
   */
  public static AccountViewModel newInstance(ValidationHelperInterface validationHelper,
      UserRepositoryInterface userRepository,
      BelvirexConfigurationInterface belvirexConfiguration,
      ResourceRepositoryInterface resourceRepository,
      AuthenticateUserUseCase authenticateUserUseCase, CoroutineScope authScope) {
    return new AccountViewModel(validationHelper, userRepository, belvirexConfiguration, resourceRepository, authenticateUserUseCase, authScope);
  }
}
