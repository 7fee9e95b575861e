/*
 * Builds MultipassMerchantIDPCreateUserAndAuthenticateUseCase objects from the same four kinds of
 * dependency as the authenticate-only factory beside it. The multipass integration, the user
 * repository and the logger are resolved eagerly, while the MultipassService stays behind a Lazy.
 * create stores the providers, get resolves or wraps them, and newInstance calls the constructor
 * with the values in that order.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory implements Factory<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<MultipassService> serviceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider, Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    // Kept as a raw provider and never resolved here, because get wraps it in a Lazy on each call
    // instead of fetching it.
    this.serviceProvider = serviceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MultipassMerchantIDPCreateUserAndAuthenticateUseCase get() {
    // A use case built here that never touches the service never calls serviceProvider at all. The
    // first access fetches one service and caches it for that use case only, and DoubleCheck keeps
    // two threads from fetching it twice.
    return newInstance(multipassIntegrationProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(serviceProvider), loggerProvider.get());
  }

  public static MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory create(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider, Provider<LogHelperInterface> loggerProvider) {
    return new MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory(multipassIntegrationProvider, userRepositoryProvider, serviceProvider, loggerProvider);
  }

  /**
   * A direct caller supplies its own Lazy, which takes over the deferral that get would otherwise
   * set up.
   */
  public static MultipassMerchantIDPCreateUserAndAuthenticateUseCase newInstance(
      MultipassIntegration multipassIntegration, UserRepositoryInterface userRepository,
      Lazy<MultipassService> serviceLazy, LogHelperInterface logger) {
    return new MultipassMerchantIDPCreateUserAndAuthenticateUseCase(multipassIntegration, userRepository, serviceLazy, logger);
  }
}
