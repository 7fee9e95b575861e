/*
 * Supplies FeatureFlagRepositoryInterface by calling the module's companion provider and throwing
 * a NullPointerException if it returns null. The factory is stateless, so one shared instance is
 * handed out.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagModule_Companion_ProvidesFeatureFlagFactory implements Factory<FeatureFlagRepositoryInterface> {
  @Override
  public FeatureFlagRepositoryInterface get() {
    return providesFeatureFlag();
  }

  public static FeatureFlagModule_Companion_ProvidesFeatureFlagFactory create() {
    // InstanceHolder creates that instance lazily, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlagRepositoryInterface providesFeatureFlag() {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlag());
  }

  private static final class InstanceHolder {
    private static final FeatureFlagModule_Companion_ProvidesFeatureFlagFactory INSTANCE = new FeatureFlagModule_Companion_ProvidesFeatureFlagFactory();
  }
}
