/*
 * Provides the "PendingDiscounts" preferences DataStore, backed by the file named
 * pending_discounts, and adds that store to the set qualified ClearOnLogout. The store comes from
 * a Context extension delegate, so every injection resolves to the same DataStore object. The set
 * entry asks for the store by its named qualifier, so the store that gets cleared is the same one
 * the rest of the app reads.
 */
package co.belvirex.app.di.app

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import javax.inject.Named

/**
 * One store per file and process, as DataStore requires: the delegate hands out the same instance
 * on every call.
 */
private val Context.pendingDiscountsDataStore: DataStore<Preferences> by preferencesDataStore(name = "pending_discounts")

@Module
interface DataStoreModule {

    companion object {
        @Provides
        @Named("PendingDiscounts")
        fun providesPendingDiscountsDataStore(context: Context): DataStore<Preferences> = context.pendingDiscountsDataStore

        /**
         * ElementsIntoSet merges each returned element into the multibound Set qualified
         * ClearOnLogout. Other modules can add their own stores to the same set, and returning an
         * empty set would add nothing.
         */
        @Provides
        @ElementsIntoSet
        @ClearOnLogout
        fun clearOnLoggout(@Named("PendingDiscounts") pendingDiscountsDataStore: DataStore<Preferences>): Set<DataStore<Preferences>> =
            setOf(pendingDiscountsDataStore)
    }
}
