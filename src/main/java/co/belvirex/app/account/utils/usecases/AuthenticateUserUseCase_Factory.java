/*
 * Builds AuthenticateUserUseCase from four Dagger providers. get asks each provider for its value
 * at call time and hands the values to newInstance, so every call yields a new use case. create is
 * for callers that hold providers, and newInstance for callers that hold finished values.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticateUserUseCase_Factory implements Factory<AuthenticateUserUseCase> {
  private final Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

  /**
   * This provider may yield null, because its binding makes no null check. The use case takes the
   * value as nullable.
   */
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider;

  private final Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

  public AuthenticateUserUseCase_Factory(Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    this.onAuthenticationUseCaseProvider = onAuthenticationUseCaseProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multipassMerchantIDPAuthenticateUserUseCaseProvider = multipassMerchantIDPAuthenticateUserUseCaseProvider;
    this.shopifyAuthenticateUserUseCaseProvider = shopifyAuthenticateUserUseCaseProvider;
  }

  @Override
  public AuthenticateUserUseCase get() {
    // Values are fetched in constructor order. If a provider throws, construction stops before the
    // use case exists.
    return newInstance(onAuthenticationUseCaseProvider.get(), multipassIntegrationProvider.get(), multipassMerchantIDPAuthenticateUserUseCaseProvider.get(), shopifyAuthenticateUserUseCaseProvider.get());
  }

  public static AuthenticateUserUseCase_Factory create(Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    return new AuthenticateUserUseCase_Factory(onAuthenticationUseCaseProvider, multipassIntegrationProvider, multipassMerchantIDPAuthenticateUserUseCaseProvider, shopifyAuthenticateUserUseCaseProvider);
  }

  /**
   * newInstance is the one place the constructor is called. A change to the constructor's
   * parameters must be matched here, in get and in the fields.
   */
  public static AuthenticateUserUseCase newInstance(OnAuthenticationUseCase onAuthenticationUseCase, MultipassIntegration multipassIntegration, MultipassMerchantIDPAuthenticateUserUseCase multipassMerchantIDPAuthenticateUserUseCase, ShopifyAuthenticateUserUseCase shopifyAuthenticateUserUseCase) {
    return new AuthenticateUserUseCase(onAuthenticationUseCase, multipassIntegration, multipassMerchantIDPAuthenticateUserUseCase, shopifyAuthenticateUserUseCase);
  }
}
