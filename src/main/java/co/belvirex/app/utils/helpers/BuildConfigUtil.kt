package co.belvirex.app.utils.helpers

import co.belvirex.app.BuildConfig

/**
 * Encapsulates BuildConfig usage.
 */
class BuildConfigUtil {
    /**
     * Only the debug and feature flags come from BuildConfig; the other values are fixed literals.
     */
    val isDebugBuild = BuildConfig.DEBUG
    val appsFlyerOneLinkUrl = ""
    val isAppsFlyerEnabled: Boolean = BuildConfig.APPSFLYER_ENABLED
    val appsFlyerDevKey = ""
    val isIterableEnabled: Boolean = BuildConfig.ITERABLE_ENABLED
    val iterableApiKey = ""
    val sailthruScheme = "link.shop.example"
    val sailthruApiKey = ""
    val sailthruKey = ""
    val sailthruSecretKey = ""
    val sailthruSubscribeBisKey = ""
    val storeDomain = "shop.example"
    val isBelvirexProd = true
    val appStoreVersion = "1 (123)"
    val parseServer = "https://api.platform.example/api/"
    val mobileBelvirexUrl = "https://api.platform.example/api/".removeSuffix("api/")
    val packageId = "co.belvirex.app.id_YOUR_APP_ID"
    val appId = "YOUR_APP_ID"
    val internalVersionName = "11.12.0"
    val internalVersionCode = 205
}
