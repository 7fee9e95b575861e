package co.belvirex.app.utils.helpers

import co.belvirex.app.BuildConfig
import co.belvirex.commondomain.integrations.IntegrationValues

/**
 * Encapsulates BuildConfig usage.
 */
class BuildConfigUtil {
    /**
     * The debug and feature flags and the platform host come from BuildConfig; the other values are fixed
     * literals.
     */
    val isDebugBuild = BuildConfig.DEBUG
    val appsFlyerOneLinkUrl = ""
    val isAppsFlyerEnabled: Boolean = BuildConfig.APPSFLYER_ENABLED
    val appsFlyerDevKey = ""
    val isIterableEnabled: Boolean = BuildConfig.ITERABLE_ENABLED
    val iterableApiKey = "YOUR_ITERABLE_API_KEY"
    val sailthruScheme = "link.shop.example"
    val sailthruApiKey = ""
    val sailthruKey = ""
    val sailthruSecretKey = ""
    val sailthruSubscribeBisKey = ""
    /** Sailthru's API host; unset, Sailthru's own. */
    val sailthruUrl: String = BuildConfig.SAILTHRU_URL ?: IntegrationValues.SAILTHRU.url
    val storeDomain = BuildConfig.STORE_DOMAIN
    /** The hosts whose links open in the app. */
    val deepLinkDomains = listOf(storeDomain)
    val isBelvirexProd = true
    fun getAppStoreVersion() = "1 (123)"
    fun getParseServer() = BuildConfig.PLATFORM_URL + "api/"
    val mobileBelvirexUrl = getParseServer().removeSuffix("api/")
    val packageId = "co.belvirex.app.id_YOUR_APP_ID"
    val appId = "YOUR_APP_ID"
    fun getInternalVersionName() = "11.12.0"
    fun getInternalVersionCode() = 205

    @JvmName("mobileBelvirexUrlOf")
    fun getMobileBelvirexUrl() = mobileBelvirexUrl

    @JvmName("packageIdOf")
    fun getPackageId() = packageId
}
