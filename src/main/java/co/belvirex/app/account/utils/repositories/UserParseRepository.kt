/*
 * Links the signed-in customer to this device on the Parse server. It reads the stored user token
 * and the tracker's device id, and returns silently if either is missing. Otherwise it passes
 * both, with the current app id and the customer id, to the data source.
 */
package co.belvirex.app.account.utils.repositories

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class UserParseRepository @Inject constructor(
    private val preferencesHelper: PreferencesHelperInterface,
    private val userParseDataSource: UserParseDataSourceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val logger: LogHelperInterface
) : UserParseRepositoryInterface {

    override suspend fun identifyUserToDevice(customerId: String) {
        // Without a stored token or a tracker device id there is nothing to tie.
        val authToken = preferencesHelper.userToken?.token ?: return
        // A null device id ends the call here, before any request is made.
        val deviceId = analyticsHelper.getDeviceIdFromBelvirexTracker() ?: return
        try {
            // The app id is read from the app switch repository at call time, so it reflects
            // whichever app is current.
            userParseDataSource.identifyUserToDevice(authToken, appSwitchRepository.getCurrentAppId(), deviceId, customerId)
        } catch (e: Exception) {
            // Any exception from the request is logged together with the throwable and then
            // swallowed, so the caller carries on.
            logger.logError(LogHelper.getTAG(this), "Failed to identify the user to this device", e)
        }
    }
}
