package co.belvirex.app.utils.repositories.tapcartuser

import kotlinx.coroutines.flow.StateFlow

/**
 * The shopper as the Belvirex platform knows them.
 */
interface BelvirexUserRepositoryInterface {
    /** The customer id the platform's user stands for; null until one is identified. */
    val identifiedUserId: StateFlow<String?>

    /** Identifies the signed-in customer as the platform's user. */
    suspend fun identifyUser()
}
