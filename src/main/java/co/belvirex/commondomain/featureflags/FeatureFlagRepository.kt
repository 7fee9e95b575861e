/*
 * A singleton that answers feature switches from three sources: the remote flag client created
 * with the object, the preferences helper and the live app configuration. Each member reads its
 * source at call time, so values follow changes there without being cached. Two members implement
 * FeatureFlagRepositoryInterface for callers that take the interface.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * The switches the app reads: remote ones from LaunchDarkly, and the ones the platform stores for
 * this app in the preferences.
 */
object FeatureFlagRepository : FeatureFlagRepositoryInterface {

    /**
     * Created once, when the object is first accessed, and shared by every remote flag below.
     */
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()

    /**
     * Bugsnag Performance only measures calls once Bugsnag itself is on.
     */
    val isBugsnagPerformanceEnabled: Boolean
        get() = PreferencesHelper.getInstance().run { isBugsnagActive() && isBugsnagPerformanceActive() }

    /**
     * Read from the preferences on every call.
     */
    fun isCustomPagesEnabled() = PreferencesHelper.getInstance().isCustomPagesEnabled()

    /** Whether the app config turns the web bridge on (web-bridge pages, and the bridge of hybrid pages). */
    fun isWebBridgeEnabled() =
        AppConfigRepository.getAppConfigLiveData().value?.featureFlags?.isWebBridgeEnabled.orFalse()

    /** Whether links from custom blocks to the app's deep-link domains open in the app. */
    val androidCustomBlockDeepLinkEnabled: Boolean
        get() = launchDarklyFeatureFlag.androidCustomBlockDeepLinkEnabled

    fun isThemesV2Enabled() = launchDarklyFeatureFlag.isThemesV2Enabled

    fun phoenixInternalQaDomainOverride() = launchDarklyFeatureFlag.phoenixInternalQaDomainOverride

    fun shouldUseShopifyCheckoutSheet() = launchDarklyFeatureFlag.shouldUseShopifyCheckoutSheet

    fun shouldUpdateLegacyCartBuyerIdentityWithAccessToken() = launchDarklyFeatureFlag.shouldUpdateLegacyCartBuyerIdentityWithAccessToken

    /**
     * The interface overrides forward to the remote flag client, like the other remote flags.
     */
    override val isJavascriptScrollEnabled: Boolean
        get() = launchDarklyFeatureFlag.isJavascriptScrollEnabled

    override fun shouldAttachLangToPhoenixQueryParams() = launchDarklyFeatureFlag.shouldAttachLangToPhoenixQueryParams
}
