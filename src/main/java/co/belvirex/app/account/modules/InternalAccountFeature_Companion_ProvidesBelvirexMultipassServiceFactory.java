package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.commondomain.auth.BelvirexMultipassService;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BelvirexMultipassService; it takes the same inputs as the MultipassService
 * factory but delegates to a different companion method.
 */
public final class InternalAccountFeature_Companion_ProvidesBelvirexMultipassServiceFactory implements Factory<BelvirexMultipassService> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  /**
   * Stores providers without resolving them, so wiring order in a component does not require these
   * dependencies to exist yet.
   */
  public InternalAccountFeature_Companion_ProvidesBelvirexMultipassServiceFactory(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BelvirexMultipassService get() {
    // A new BelvirexMultipassService may be produced on each call, since no caching wrapper is
    // applied inside this factory.
    return providesBelvirexMultipassService(multipassIntegrationProvider.get(), retrofitHelperProvider.get(), loggerProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesBelvirexMultipassServiceFactory create(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new InternalAccountFeature_Companion_ProvidesBelvirexMultipassServiceFactory(multipassIntegrationProvider, retrofitHelperProvider, loggerProvider);
  }

  /**
   * Static bridge to InternalAccountFeature.Companion.providesBelvirexMultipassService, for callers
   * already holding the integration, Retrofit helper and logger.
   */
  public static BelvirexMultipassService providesBelvirexMultipassService(
      MultipassIntegration multipassIntegration, RetrofitHelper retrofitHelper,
      LogHelperInterface logger) {
    return InternalAccountFeature.Companion.providesBelvirexMultipassService(multipassIntegration, retrofitHelper, logger);
  }
}
