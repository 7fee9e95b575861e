/*
 * Supplies Dispatchers.IO as a CoroutineDispatcher through the module and rejects a null result
 * with a NullPointerException. The factory is stateless, so a single instance serves all callers.
 */
package co.belvirex.app.di.app;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineModule_Companion_IoCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return ioCoroutineDispatcher();
  }

  public static CoroutineModule_Companion_IoCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher ioCoroutineDispatcher() {
    // Each call returns the same Dispatchers.IO object that the context binding returns.
    return Preconditions.checkNotNullFromProvides(CoroutineModule.Companion.ioCoroutineDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineModule_Companion_IoCoroutineDispatcherFactory INSTANCE = new CoroutineModule_Companion_IoCoroutineDispatcherFactory();
  }
}
