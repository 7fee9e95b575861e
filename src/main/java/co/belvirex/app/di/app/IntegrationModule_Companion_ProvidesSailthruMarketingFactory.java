/*
 * Supplies the SailthruIntegration qualified "SailthruMarketing" from an injected
 * IntegrationHelper provider. Each get resolves the helper and repeats the lookup. There is no
 * null check, so get returns null when no matching integration exists.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationModule_Companion_ProvidesSailthruMarketingFactory implements Factory<SailthruIntegration> {
  /**
   * Resolved on every get; this class caches nothing.
   */
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public IntegrationModule_Companion_ProvidesSailthruMarketingFactory(
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public SailthruIntegration get() {
    return providesSailthruMarketing(integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_ProvidesSailthruMarketingFactory create(
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new IntegrationModule_Companion_ProvidesSailthruMarketingFactory(integrationHelperProvider);
  }

  public static SailthruIntegration providesSailthruMarketing(IntegrationHelper integrationHelper) {
    // Passed straight through, so a null from the safe cast reaches the caller.
    return IntegrationModule.Companion.providesSailthruMarketing(integrationHelper);
  }
}
