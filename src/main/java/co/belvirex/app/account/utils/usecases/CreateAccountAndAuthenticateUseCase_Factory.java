/*
 * Builds CreateAccountAndAuthenticateUseCase for Dagger from five providers. The constructor and
 * create only store the providers. Each get() asks every provider again and passes the results to
 * newInstance, so every call yields a new use case whose dependencies are as fresh or as shared as
 * their providers make them. newInstance hands its arguments to the constructor in that
 * constructor's parameter order, so the two must change together when a dependency is added or
 * moved.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountAndAuthenticateUseCase_Factory implements Factory<CreateAccountAndAuthenticateUseCase> {
  private final Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

  private final Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider;

  /**
   * The use case takes this integration as nullable, and a null integration selects the store
   * sign-up route.
   */
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;

  private final Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider;

  public CreateAccountAndAuthenticateUseCase_Factory(Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider,
      Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider) {
    this.onAuthenticationUseCaseProvider = onAuthenticationUseCaseProvider;
    this.shopifyCreateUserAndAuthenticateUseCaseProvider = shopifyCreateUserAndAuthenticateUseCaseProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider = multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;
    this.captureEmailForTrackingUseCaseProvider = captureEmailForTrackingUseCaseProvider;
  }

  @Override
  public CreateAccountAndAuthenticateUseCase get() {
    // Providers are read in constructor order on every call, and nothing here caches the resulting
    // use case.
    return newInstance(onAuthenticationUseCaseProvider.get(), shopifyCreateUserAndAuthenticateUseCaseProvider.get(), multipassIntegrationProvider.get(), multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider.get(), captureEmailForTrackingUseCaseProvider.get());
  }

  /**
   * Static entry for wiring code that holds providers rather than instances; it looks nothing up
   * until get() is called.
   */
  public static CreateAccountAndAuthenticateUseCase_Factory create(Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider,
      Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider) {
    return new CreateAccountAndAuthenticateUseCase_Factory(onAuthenticationUseCaseProvider, shopifyCreateUserAndAuthenticateUseCaseProvider, multipassIntegrationProvider, multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider, captureEmailForTrackingUseCaseProvider);
  }

  /**
   * Constructs directly without providers, for when the dependencies are already at hand.
   */
  public static CreateAccountAndAuthenticateUseCase newInstance(OnAuthenticationUseCase onAuthenticationUseCase, ShopifyCreateUserAndAuthenticateUseCase shopifyCreateUserAndAuthenticateUseCase, MultipassIntegration multipassIntegration, MultipassMerchantIDPCreateUserAndAuthenticateUseCase multipassMerchantIDPCreateUserAndAuthenticateUseCase, CaptureEmailForTrackingUseCase captureEmailForTrackingUseCase) {
    return new CreateAccountAndAuthenticateUseCase(onAuthenticationUseCase, shopifyCreateUserAndAuthenticateUseCase, multipassIntegration, multipassMerchantIDPCreateUserAndAuthenticateUseCase, captureEmailForTrackingUseCase);
  }
}
