/*
 * Records when each vault was first created, as epoch milliseconds written as text, in a separate
 * vault that the builder makes on first use.
 */
package co.belvirex.multiplatform.persistence

import co.touchlab.kermit.Logger

/**
 * A vault of its own that records, under each created vault's key, when that vault was first
 * created.
 */
class MetadataVault(
    build: (String) -> VaultInterface,
    private val logger: Logger
) {
    companion object {
        const val METADATA_VAULT_KEY = "belvirex_metadata"
    }

    private val vault: VaultInterface by lazy { build(METADATA_VAULT_KEY) }

    suspend fun trackVaultCreation(vaultKey: String) {
        if (vault.get(vaultKey) == null) {
            // A false or a null result from set both log a warning. Nothing is retried here; a
            // later call writes again only because the key is still absent.
            if (vault.set(vaultKey, System.currentTimeMillis().toString()) != true) {
                logger.w("vault \"$vaultKey\" creation not recorded")
            }
        }
    }
}
