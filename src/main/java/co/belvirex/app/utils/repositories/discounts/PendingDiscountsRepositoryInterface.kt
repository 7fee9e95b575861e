/*
 * Pending discount codes as a stream, a snapshot, and a way to drop them all.
 */
package co.belvirex.app.utils.repositories.discounts

import kotlinx.coroutines.flow.Flow

/**
 * Discount codes waiting to be applied to the cart.
 */
interface PendingDiscountsRepositoryInterface {
    fun discounts(): Flow<Set<String>>
    suspend fun get(): Set<String>
    suspend fun clear()
}
