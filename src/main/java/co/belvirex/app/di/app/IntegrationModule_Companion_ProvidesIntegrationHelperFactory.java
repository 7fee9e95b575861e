/*
 * Supplies the IntegrationHelper object through the module and throws a NullPointerException if
 * that call returns null. The factory holds no state, so one instance is shared by every caller.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegrationModule_Companion_ProvidesIntegrationHelperFactory implements Factory<IntegrationHelper> {
  @Override
  public IntegrationHelper get() {
    return providesIntegrationHelper();
  }

  public static IntegrationModule_Companion_ProvidesIntegrationHelperFactory create() {
    // The shared instance is created lazily by the holder class, the first time create is called.
    return InstanceHolder.INSTANCE;
  }

  public static IntegrationHelper providesIntegrationHelper() {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.providesIntegrationHelper());
  }

  private static final class InstanceHolder {
    private static final IntegrationModule_Companion_ProvidesIntegrationHelperFactory INSTANCE = new IntegrationModule_Companion_ProvidesIntegrationHelperFactory();
  }
}
