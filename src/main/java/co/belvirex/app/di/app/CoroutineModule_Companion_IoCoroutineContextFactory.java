/*
 * Supplies Dispatchers.IO as a CoroutineContext through the module, throwing a
 * NullPointerException if that call returns null. The factory holds no state, so one shared
 * instance is reused.
 */
package co.belvirex.app.di.app;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineModule_Companion_IoCoroutineContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return ioCoroutineContext();
  }

  public static CoroutineModule_Companion_IoCoroutineContextFactory create() {
    // The holder class creates that instance lazily on the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext ioCoroutineContext() {
    return Preconditions.checkNotNullFromProvides(CoroutineModule.Companion.ioCoroutineContext());
  }

  private static final class InstanceHolder {
    private static final CoroutineModule_Companion_IoCoroutineContextFactory INSTANCE = new CoroutineModule_Companion_IoCoroutineContextFactory();
  }
}
