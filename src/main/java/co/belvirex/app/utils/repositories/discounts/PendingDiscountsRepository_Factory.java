/*
 * Dagger factory that builds a PendingDiscountsRepository from a provided Preferences DataStore.
 */
package co.belvirex.app.utils.repositories.discounts;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingDiscountsRepository_Factory implements Factory<PendingDiscountsRepository> {
  /**
   * Read on every get(), so each call builds a new repository around the DataStore the provider
   * returns.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public PendingDiscountsRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PendingDiscountsRepository get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PendingDiscountsRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PendingDiscountsRepository_Factory(dataStoreProvider);
  }

  /**
   * Builds the repository straight from a DataStore, without a provider.
   */
  public static PendingDiscountsRepository newInstance(DataStore<Preferences> dataStore) {
    return new PendingDiscountsRepository(dataStore);
  }
}
