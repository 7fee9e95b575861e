/*
 * Supplies Context: each get() takes the Application from its provider and passes it to the
 * LoyaltyFeatureModule object, which returns its applicationContext. Because this class holds that
 * provider, create() builds a new factory on every call. A null context throws
 * NullPointerException.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyFeatureModule_AppContextProviderFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public LoyaltyFeatureModule_AppContextProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return appContextProvider(applicationProvider.get());
  }

  public static LoyaltyFeatureModule_AppContextProviderFactory create(
      Provider<Application> applicationProvider) {
    return new LoyaltyFeatureModule_AppContextProviderFactory(applicationProvider);
  }

  public static Context appContextProvider(Application application) {
    // Goes through INSTANCE because the module is a Kotlin object.
    return Preconditions.checkNotNullFromProvides(LoyaltyFeatureModule.INSTANCE.appContextProvider(application));
  }
}
