/*
 * Contributes the "PendingDiscounts" store to the ClearOnLogout set of DataStores. The injected
 * provider supplies the store, and the module wraps it in a one-element set.
 * checkNotNullFromProvides throws a NullPointerException if the module returns null. The provider
 * is resolved on each get, so every call builds a new set around the store the provider supplies.
 */
package co.belvirex.app.di.app;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class DataStoreModule_Companion_ClearOnLoggoutFactory implements Factory<Set<DataStore<Preferences>>> {
  /**
   * Supplies the store qualified "PendingDiscounts"; this class never caches it.
   */
  private final Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider;

  public DataStoreModule_Companion_ClearOnLoggoutFactory(
      Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider) {
    this.pendingDiscountsDataStoreProvider = pendingDiscountsDataStoreProvider;
  }

  @Override
  public Set<DataStore<Preferences>> get() {
    // Called when the set is assembled. It yields a set whose single element is that store.
    return clearOnLoggout(pendingDiscountsDataStoreProvider.get());
  }

  public static DataStoreModule_Companion_ClearOnLoggoutFactory create(
      Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider) {
    return new DataStoreModule_Companion_ClearOnLoggoutFactory(pendingDiscountsDataStoreProvider);
  }

  public static Set<DataStore<Preferences>> clearOnLoggout(
      DataStore<Preferences> pendingDiscountsDataStore) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.Companion.clearOnLoggout(pendingDiscountsDataStore));
  }
}
