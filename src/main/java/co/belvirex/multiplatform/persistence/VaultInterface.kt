/*
 * A suspending store of string values by key. It lets callers read, write, remove, clear, list
 * keys and watch a key through a Flow of maps; failures of access or scope are modelled as
 * VaultUserException subtypes.
 */
package co.belvirex.multiplatform.persistence

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * One secure key-value store of the platform. The Boolean results tell whether the change was
 * stored; null means the store could not tell.
 */
interface VaultInterface {
    suspend fun set(key: String, value: String): Boolean?
    suspend fun get(key: String): String?
    suspend fun remove(key: String): Boolean?
    suspend fun clear(): Boolean?
    suspend fun keys(): ImmutableList<String>
    fun observer(key: String): Flow<Map<String, String>>

    /**
     * Each case is a singleton object with no message, so callers match on the type.
     */
    sealed class VaultUserException : Exception() {
        object VaultUserIdentifierException : VaultUserException()
        object VaultAccessException : VaultUserException()
        object VaultInvalidScopeException : VaultUserException()
        object VaultScopeModificationException : VaultUserException()
        object VaultBuildFailure : VaultUserException()
    }
}
