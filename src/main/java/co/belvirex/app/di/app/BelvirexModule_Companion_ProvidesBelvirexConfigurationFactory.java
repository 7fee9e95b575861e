/*
 * Supplies BelvirexConfigurationInterface by calling the module's companion provider and rejecting
 * a null result with a NullPointerException. The factory is stateless, so one lazily created
 * instance is shared.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.global.BelvirexConfigurationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory implements Factory<BelvirexConfigurationInterface> {
  @Override
  public BelvirexConfigurationInterface get() {
    return providesBelvirexConfiguration();
  }

  public static BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory create() {
    // The holder class defers creating the factory until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static BelvirexConfigurationInterface providesBelvirexConfiguration() {
    return Preconditions.checkNotNullFromProvides(BelvirexModule.Companion.providesBelvirexConfiguration());
  }

  private static final class InstanceHolder {
    private static final BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory INSTANCE = new BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory();
  }
}
