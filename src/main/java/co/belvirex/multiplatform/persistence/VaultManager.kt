package co.belvirex.multiplatform.persistence

import co.belvirex.multiplatform.utils.orFalse
import co.touchlab.kermit.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

/**
 *
 * VaultManager is a secure storage class built on top of @link{VaultInterface} to
 * add support for user based storage on a per vault basis. It provides a safe API when the
 * user's state is known and should be respected.
 *
 * @param build a function used to instantiate the correct @link{VaultInterface} based on platform
 *
 */
class VaultManager private constructor(
	private val build: (String) -> VaultInterface,
	private val getUserIdentifier: suspend () -> String?,
	private val logger: Logger,
	private val metadataVault: MetadataVault = MetadataVault(build, logger)
) {

	constructor(
		build: (String) -> VaultInterface,
		getUserIdentifier: suspend () -> String?
	) : this(build, getUserIdentifier, Logger, MetadataVault(build, Logger))

	constructor(
		build: (String) -> VaultInterface,
		getUserIdentifier: suspend () -> String?,
		logger: Logger
	) : this(build, getUserIdentifier, logger, MetadataVault(build, logger))

	enum class Scope {
		UNKNOWN,
		USER,
		GLOBAL
	}

	private val vaults: MutableMap<String, VaultInterface> = mutableMapOf()
	private val vaultScopes: MutableMap<String, Scope> = mutableMapOf()
	private val lock = Mutex()

	// Generate scoped vault key based on config scope and known user state,
	// throw exception if user scoped but userIdentifier not set
	private suspend fun generateSafeVaultKey(
		vaultKey: String,
		scope: Scope? = vaultScopes[vaultKey]
	): String {
		when (scope) {
			Scope.USER -> {
				// The identifier is read on every access rather than cached, so a user change
				// takes effect on the next call and a missing user fails with
				// VaultUserIdentifierException.
				val userIdentifier = getUserIdentifier()
					?: throw VaultInterface.VaultUserException.VaultUserIdentifierException

				// Each user gets a separate vault for the same vaultKey, e.g. key "cart" with user
				// "42" gives "belvirex_user_cart_42", so switching users never reads another user's
				// data.
				return "belvirex_user_${vaultKey}_$userIdentifier"
			}

			Scope.GLOBAL -> return "belvirex_global_$vaultKey"
			else -> throw VaultInterface.VaultUserException.VaultAccessException
		}
	}

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun initialize(vaultKey: String, scope: Scope = Scope.USER) {
		lock.withLock {
			if (scope == Scope.UNKNOWN)
				throw VaultInterface.VaultUserException.VaultInvalidScopeException

			// A vaultKey keeps the scope it was first initialized with; re-initializing with the
			// same scope is allowed and only rebuilds a missing vault for the current user.
			if (vaultScopes.containsKey(vaultKey) && vaultScopes[vaultKey] != scope) {
				logger.e("vault \"$vaultKey\" already loaded in memory with a different scope")
				throw VaultInterface.VaultUserException.VaultScopeModificationException
			}

			val safeKey = generateSafeVaultKey(vaultKey, scope)

			try {
				// Vaults are cached by safe key, so each user scoped key for a vaultKey gets its
				// own entry and repeated initialize calls reuse it.
				if (vaults[safeKey] == null) {
					vaults[safeKey] = build(safeKey)
				}

				metadataVault.trackVaultCreation(safeKey)
				// The scope is recorded only after build and tracking succeed, so a failed build
				// leaves the key uninitialized and later access throws VaultAccessException.
				vaultScopes[vaultKey] = scope
			} catch (e: Exception) {
				logger.e("failed to create vault $safeKey", e)
				throw VaultInterface.VaultUserException.VaultBuildFailure
			}
		}
	}

	/**
	 * Runs without the lock; a vault not yet initialized for the current user throws
	 * VaultAccessException.
	 */
	private suspend fun safeGetVault(vaultKey: String): VaultInterface {
		val safeKey = generateSafeVaultKey(vaultKey)
		return vaults[safeKey]
			?: throw VaultInterface.VaultUserException.VaultAccessException
	}

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun set(vaultKey: String, key: String, value: String?): Boolean {
		val vi = safeGetVault(vaultKey)
		// A null value deletes the key instead of storing it.
		return if (value == null) {
			vi.remove(key).orFalse()
		} else {
			vi.set(key, value).orFalse()
		}
	}

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun get(vaultKey: String, key: String) = safeGetVault(vaultKey).get(key)

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun remove(vaultKey: String, key: String) = safeGetVault(vaultKey).remove(key).orFalse()

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun clear(vaultKey: String) = safeGetVault(vaultKey).clear().orFalse()

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun keys(vaultKey: String): ImmutableList<String> = safeGetVault(vaultKey).keys()

	@Throws(VaultInterface.VaultUserException::class, CancellationException::class)
	suspend fun observer(vaultKey: String, key: String): Flow<Map<String, String>> =
		lock.withLock {
			safeGetVault(vaultKey).observer(key)
		}

}
