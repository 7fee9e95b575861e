/*
 * Supplies CustomBlockActionListener by calling the module's companion provider on every get, so
 * each call yields a new listener. A null result is rejected with a NullPointerException. The
 * factory itself is stateless and shared.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.CustomBlockActionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomBlockModule_Companion_ProvidesCustomBlockActionListenerFactory implements Factory<CustomBlockActionListener> {
  @Override
  public CustomBlockActionListener get() {
    return providesCustomBlockActionListener();
  }

  public static CustomBlockModule_Companion_ProvidesCustomBlockActionListenerFactory create() {
    // Returns the one factory held by InstanceHolder, created the first time it is needed.
    return InstanceHolder.INSTANCE;
  }

  public static CustomBlockActionListener providesCustomBlockActionListener() {
    return Preconditions.checkNotNullFromProvides(CustomBlockModule.Companion.providesCustomBlockActionListener());
  }

  private static final class InstanceHolder {
    private static final CustomBlockModule_Companion_ProvidesCustomBlockActionListenerFactory INSTANCE = new CustomBlockModule_Companion_ProvidesCustomBlockActionListenerFactory();
  }
}
