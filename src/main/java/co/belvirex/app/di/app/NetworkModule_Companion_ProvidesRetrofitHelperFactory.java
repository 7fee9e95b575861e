/*
 * Supplies RetrofitHelper by calling the module's companion provider and throwing a
 * NullPointerException if it returns null. The factory carries no state, so a single instance
 * serves all callers.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvidesRetrofitHelperFactory implements Factory<RetrofitHelper> {
  @Override
  public RetrofitHelper get() {
    return providesRetrofitHelper();
  }

  public static NetworkModule_Companion_ProvidesRetrofitHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RetrofitHelper providesRetrofitHelper() {
    // Each call returns the same RetrofitHelper object.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofitHelper());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvidesRetrofitHelperFactory INSTANCE = new NetworkModule_Companion_ProvidesRetrofitHelperFactory();
  }
}
