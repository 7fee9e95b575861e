/*
 * Supplies the Multipass integration by calling the module's companion function on every get. The
 * factory holds no state, so create always returns the single instance that InstanceHolder creates
 * on first use.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;

import dagger.internal.Factory;

public final class InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory implements Factory<MultipassIntegration> {
  @Override
  public MultipassIntegration get() {
    return providesMultipassIntegration();
  }

  public static InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultipassIntegration providesMultipassIntegration() {
    // No null check is made here, so a null integration reaches consumers. AuthenticateUserUseCase
    // takes it as nullable.
    return InternalAccountFeature.Companion.providesMultipassIntegration();
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory();
  }
}
