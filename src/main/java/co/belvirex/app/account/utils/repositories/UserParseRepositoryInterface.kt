package co.belvirex.app.account.utils.repositories

/**
 * The signed-in customer as the platform's Parse server knows them.
 */
interface UserParseRepositoryInterface {

    /**
     * Ties this device to the customer [customerId]. A failure is logged, never thrown, so it
     * does not stop a sign-in.
     */
    suspend fun identifyUserToDevice(customerId: String)
}
