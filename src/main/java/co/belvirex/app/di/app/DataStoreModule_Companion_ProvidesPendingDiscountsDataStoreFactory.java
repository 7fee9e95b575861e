/*
 * Supplies the "PendingDiscounts" DataStore from an injected Context provider. Each get resolves
 * the Context and reads the extension property through the module. checkNotNullFromProvides throws
 * a NullPointerException if the module returns null. Because the delegate keeps one store per
 * process, repeated get calls return the same DataStore even though this factory caches nothing.
 */
package co.belvirex.app.di.app;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory implements Factory<DataStore<Preferences>> {
  /**
   * Resolved on every get; it supplies the Context that the delegate needs.
   */
  private final Provider<Context> contextProvider;

  public DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providesPendingDiscountsDataStore(contextProvider.get());
  }

  public static DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> providesPendingDiscountsDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.Companion.providesPendingDiscountsDataStore(context));
  }
}
