package co.belvirex.commondomain.featureflags

import co.belvirex.app.utils.helpers.PreferencesHelper

/**
 * The switches the app reads: remote ones from LaunchDarkly, and the ones the platform stores for
 * this app in the preferences.
 */
object FeatureFlagRepository : FeatureFlagRepositoryInterface {

    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()

    /**
     * Bugsnag Performance only measures calls once Bugsnag itself is on.
     */
    val isBugsnagPerformanceEnabled: Boolean
        get() = PreferencesHelper.getInstance().run { isBugsnagActive() && isBugsnagPerformanceActive() }

    fun isCustomPagesEnabled() = PreferencesHelper.getInstance().isCustomPagesEnabled()

    fun isThemesV2Enabled() = launchDarklyFeatureFlag.isThemesV2Enabled

    fun phoenixInternalQaDomainOverride() = launchDarklyFeatureFlag.phoenixInternalQaDomainOverride

    fun shouldUseShopifyCheckoutSheet() = launchDarklyFeatureFlag.shouldUseShopifyCheckoutSheet

    override val isJavascriptScrollEnabled: Boolean
        get() = launchDarklyFeatureFlag.isJavascriptScrollEnabled

    override fun shouldAttachLangToPhoenixQueryParams() = launchDarklyFeatureFlag.shouldAttachLangToPhoenixQueryParams
}
