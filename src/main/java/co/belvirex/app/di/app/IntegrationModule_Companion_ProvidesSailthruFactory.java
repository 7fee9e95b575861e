/*
 * Supplies the SailthruIntegration qualified "Sailthru" by calling the module's provider on every
 * get. The result is passed through without a null check, so get returns null when the lookup
 * finds nothing.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.sailthru.SailthruIntegration;

import dagger.internal.Factory;

public final class IntegrationModule_Companion_ProvidesSailthruFactory implements Factory<SailthruIntegration> {
  @Override
  public SailthruIntegration get() {
    return providesSailthru();
  }

  public static IntegrationModule_Companion_ProvidesSailthruFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The lookup runs on every call, so the result follows the helper's current contents.
   */
  public static SailthruIntegration providesSailthru() {
    return IntegrationModule.Companion.providesSailthru();
  }

  private static final class InstanceHolder {
    private static final IntegrationModule_Companion_ProvidesSailthruFactory INSTANCE = new IntegrationModule_Companion_ProvidesSailthruFactory();
  }
}
