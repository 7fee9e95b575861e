/*
 * Lets Dagger produce the loyalty data source from the loyalty integration, and either of them may
 * be null. get asks the integration provider on every call and forwards the result to
 * providesLoyaltyDataSource.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory implements Factory<LoyaltyDataSourceInterface> {
  private final Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider;

  public InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory(Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider) {
    this.loyaltyIntegrationProvider = loyaltyIntegrationProvider;
  }

  @Override
  public LoyaltyDataSourceInterface get() {
    return providesLoyaltyDataSource(loyaltyIntegrationProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory create(Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider) {
    return new InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory(loyaltyIntegrationProvider);
  }

  public static LoyaltyDataSourceInterface providesLoyaltyDataSource(BaseLoyaltyIntegration loyaltyIntegration) {
    // No null check here: null is a valid result when no integration is enabled or the enabled one
    // is not LoyaltyLion.
    return InternalLoyaltyFeature.Companion.providesLoyaltyDataSource(loyaltyIntegration);
  }
}
