/*
 * Hands out the application context: each get() takes the Application from its provider and
 * returns what the SearchFeatureModule object derives from it. The factory stores that provider,
 * so create() makes a new one on every call. A null result throws.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFeatureModule_AppContextProviderFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public SearchFeatureModule_AppContextProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return appContextProvider(applicationProvider.get());
  }

  public static SearchFeatureModule_AppContextProviderFactory create(
      Provider<Application> applicationProvider) {
    return new SearchFeatureModule_AppContextProviderFactory(applicationProvider);
  }

  public static Context appContextProvider(Application application) {
    return Preconditions.checkNotNullFromProvides(SearchFeatureModule.INSTANCE.appContextProvider(application));
  }
}
