/*
 * Creates MultipassMerchantIDPAuthenticateUserUseCase objects and hands each one its
 * MultipassService as a dagger.Lazy rather than as a ready instance. get resolves the integration,
 * the user repository and the logger right away. It wraps the service provider with
 * DoubleCheck.lazy, so the service is fetched only when the use case first asks for it and is
 * reused after that.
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

public final class MultipassMerchantIDPAuthenticateUserUseCase_Factory implements Factory<MultipassMerchantIDPAuthenticateUserUseCase> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<MultipassService> serviceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public MultipassMerchantIDPAuthenticateUserUseCase_Factory(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider, Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MultipassMerchantIDPAuthenticateUserUseCase get() {
    // DoubleCheck.lazy returns a new Lazy on each get call, so two use case instances each make
    // their own first service lookup. Within one use case, the Lazy calls the provider at most
    // once and caches the result.
    return newInstance(multipassIntegrationProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(serviceProvider), loggerProvider.get());
  }

  public static MultipassMerchantIDPAuthenticateUserUseCase_Factory create(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider, Provider<LogHelperInterface> loggerProvider) {
    return new MultipassMerchantIDPAuthenticateUserUseCase_Factory(multipassIntegrationProvider, userRepositoryProvider, serviceProvider, loggerProvider);
  }

  /**
   * Because the service arrives as a Lazy, whoever calls this decides when, or whether, the
   * MultipassService is actually built.
   */
  public static MultipassMerchantIDPAuthenticateUserUseCase newInstance(
      MultipassIntegration multipassIntegration, UserRepositoryInterface userRepository,
      Lazy<MultipassService> serviceLazy, LogHelperInterface logger) {
    return new MultipassMerchantIDPAuthenticateUserUseCase(multipassIntegration, userRepository, serviceLazy, logger);
  }
}
