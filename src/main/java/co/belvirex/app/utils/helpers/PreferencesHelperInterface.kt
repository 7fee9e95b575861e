/*
 * Declares the values kept on the device across runs: the signed-in user, launch and push flags,
 * and read-only switches for services such as Cordial, Sailthru, Bugsnag and Embrace. Vars are
 * written by the app, while the vals and is* functions can only be read through this interface.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.commondomain.commerce.UserToken

/**
 * What the app keeps on the device between runs: the signed-in user and the switches of the
 * services the platform turns on for this app (all off until set).
 */
interface PreferencesHelperInterface {
    var userToken: UserToken?
    var userEmail: String?
    var userAccountCreationTime: Long
    var isLaunchedFromPushNotification: Boolean
    var hasIterableDeviceToken: Boolean
    val isCordialEnabled: Boolean
    val isCordialSendPurchaseEventEnabled: Boolean
    val cordialAnonymousId: String?
    val isDefaultProtectionToggleStateChecked: Boolean
    fun isSailthruMarketingEnabled(): Boolean
    fun isBugsnagActive(): Boolean
    fun isBugsnagPerformanceActive(): Boolean
    fun isEmbraceIoActive(): Boolean
    fun isCustomPagesEnabled(): Boolean
}
