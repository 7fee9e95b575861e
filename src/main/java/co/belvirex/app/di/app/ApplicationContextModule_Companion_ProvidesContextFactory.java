/*
 * Turns a Provider of Application into a Context factory. Each get pulls the Application from the
 * provider and returns its applicationContext, throwing a NullPointerException if the module
 * returns null. Unlike the stateless factories, it needs its provider, so create builds a new
 * instance each time.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextModule_Companion_ProvidesContextFactory implements Factory<Context> {
  /**
   * Read on every get; this class caches nothing.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationContextModule_Companion_ProvidesContextFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return providesContext(applicationProvider.get());
  }

  public static ApplicationContextModule_Companion_ProvidesContextFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationContextModule_Companion_ProvidesContextFactory(applicationProvider);
  }

  public static Context providesContext(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationContextModule.Companion.providesContext(application));
  }
}
