/*
 * Supplies Gson through the SerializationModule companion, which builds a new default Gson on each
 * call, so every get() hands out a separate instance. create() shares one stateless factory
 * through a holder class, and a null result throws.
 */
package co.belvirex.app.di.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializationModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static SerializationModule_Companion_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(SerializationModule.Companion.providesGson());
  }

  private static final class InstanceHolder {
    private static final SerializationModule_Companion_ProvidesGsonFactory INSTANCE = new SerializationModule_Companion_ProvidesGsonFactory();
  }
}
