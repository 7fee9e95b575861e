package co.belvirex.app.account.utils.datasources

/**
 * The platform's Parse server, as far as the signed-in customer is concerned.
 */
interface UserParseDataSourceInterface {

    /**
     * Tells the platform that the customer [customerId] uses the device [deviceId] of the app
     * [appId]; the call is authorised with the customer's access token.
     */
    suspend fun identifyUserToDevice(authToken: String, appId: String, deviceId: String, customerId: String)
}
