/*
 * Supplies MultipassService to the dependency graph. get() resolves the Multipass integration, the
 * Retrofit helper and the logger from their providers and passes them to
 * InternalAccountFeature.Companion.providesMultipassService.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalAccountFeature_Companion_ProvidesMultipassServiceFactory implements Factory<MultipassService> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public InternalAccountFeature_Companion_ProvidesMultipassServiceFactory(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MultipassService get() {
    // This factory caches nothing, and the account component does not wrap it in DoubleCheck. Each
    // call therefore returns whatever the companion method produces from freshly resolved inputs.
    return providesMultipassService(multipassIntegrationProvider.get(), retrofitHelperProvider.get(), loggerProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesMultipassServiceFactory create(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new InternalAccountFeature_Companion_ProvidesMultipassServiceFactory(multipassIntegrationProvider, retrofitHelperProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold the three values skip the providers; get() delegates here, so
   * both routes run the same companion method.
   */
  public static MultipassService providesMultipassService(MultipassIntegration multipassIntegration,
      RetrofitHelper retrofitHelper, LogHelperInterface logger) {
    return InternalAccountFeature.Companion.providesMultipassService(multipassIntegration, retrofitHelper, logger);
  }
}
