/*
 * Dagger factory that gives the loyalty graph its BaseLoyaltyIntegration. get() takes an
 * IntegrationHelper from its provider and passes it to
 * InternalLoyaltyFeature.Companion.providesLoyaltyIntegration. The result is returned with no null
 * check, unlike the products flow factory. A null integration can therefore reach consumers such
 * as LoyaltyRepository, whose matching parameter is nullable.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory implements Factory<BaseLoyaltyIntegration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory(Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public BaseLoyaltyIntegration get() {
    // Each call asks the provider for a helper, and this class caches nothing.
    return providesLoyaltyIntegration(integrationHelperProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory create(Provider<IntegrationHelper> integrationHelperProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory(integrationHelperProvider);
  }

  public static BaseLoyaltyIntegration providesLoyaltyIntegration(IntegrationHelper integrationHelper) {
    return InternalLoyaltyFeature.Companion.providesLoyaltyIntegration(integrationHelper);
  }
}
