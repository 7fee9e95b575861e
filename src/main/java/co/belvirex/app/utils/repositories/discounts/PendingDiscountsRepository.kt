/*
 * Reads and clears the pending discount codes kept as one string set in a Preferences DataStore.
 */
package co.belvirex.app.utils.repositories.discounts

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PendingDiscountsRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : PendingDiscountsRepositoryInterface {

    /**
     * Emits an empty set while the key is absent, and emits again after each change.
     */
    override fun discounts(): Flow<Set<String>> = dataStore.data.map { it[PENDING_DISCOUNTS].orEmpty() }

    /**
     * Suspends until the DataStore has read its current value, then returns that single snapshot.
     */
    override suspend fun get(): Set<String> = discounts().first()

    /**
     * Removes the key, so discounts() emits an empty set.
     */
    override suspend fun clear() {
        dataStore.edit { it.remove(PENDING_DISCOUNTS) }
    }

    private companion object {
        val PENDING_DISCOUNTS = stringSetPreferencesKey("pending_discounts")
    }
}
