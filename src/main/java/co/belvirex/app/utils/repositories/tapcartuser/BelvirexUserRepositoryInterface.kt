package co.belvirex.app.utils.repositories.tapcartuser

/**
 * The shopper as the Belvirex platform knows them.
 */
interface BelvirexUserRepositoryInterface {
    /** Identifies the signed-in customer as the platform's user. */
    suspend fun identifyUser()
}
