/*
 * The contract of the remote flag client. Each property is one typed flag value, and
 * getFeatureFlagValues reports a list of flags by key as a single String.
 */
package co.belvirex.commondomain.featureflags

/**
 * The remote feature flags the app reads, each with the default it falls back to when the flag
 * service has no value.
 */
interface LaunchDarklyFeatureFlagInterface {
    val sentryIsActive: Boolean
    val sentryPerfV2IsEnabled: Boolean
    val sentryAppStartProfilingIsEnabled: Boolean
    val sentryDataSourceUrl: String
    /**
     * Together with the maximum below, bounds the range of HTTP status codes counted as failed
     * requests.
     */
    val sentryMinFailedRequestStatusCode: Int
    val sentryMaxFailedRequestStatusCode: Int
    val sentrySampleRate: Double
    val sentryTracesSampleRate: Double
    val sentryProfilesSampleRate: Double
    val isShopifyNativeSearchFilteringEnabled: Boolean
    val plpVisibleThresholdBeforeListScroll: Int
    val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean
    val isCartPriceStrikethroughEnabled: Boolean
    val adTrackingOptInCountryCodes: List<String>
    val isThemesV2Enabled: Boolean
    val isPlpOverrideEnabled: Boolean
    val isHomeOverrideEnabled: Boolean
    val isCartOverrideEnabled: Boolean
    val isPostPurchaseOverrideEnabled: Boolean
    val isAuthenticationOverrideEnabled: Boolean
    val isPdpOverrideEnabled: Boolean
    val isAccountOverrideEnabled: Boolean
    val isSearchOverrideEnabled: Boolean
    val shouldAttachLangToPhoenixQueryParams: Boolean
    /**
     * The one nullable flag, so callers must handle null.
     */
    val phoenixInternalQaDomainOverride: String?
    val customBlockSdkVersion: String
    val isJavascriptScrollEnabled: Boolean
    val javascriptScrollUrl: String
    val isNewCustomerAccountsEnabled: Boolean
    val shouldSkipAdditionalDomainHelper: Boolean
    val isMobileGetAppAGetRequest: Boolean
    val multiBlockTabFormat: String
    val shouldUpdateCartFromPromoEngine: Boolean
    val shouldUpdateLegacyCartBuyerIdentityWithAccessToken: Boolean
    val shouldExposeCustomerTags: Boolean
    val shouldUseShopifyCheckoutSheet: Boolean
    val shouldRemovePendingDiscountsFromCartStateFlow: Boolean
    /**
     * Takes flag keys and returns one String for the whole list rather than one value per key.
     */
    fun getFeatureFlagValues(featureFlags: List<String>): String
    val cartCompareAtPriceEnabled: Boolean
    val androidCustomBlockDeepLinkEnabled: Boolean
    val shouldAddKeyQueryParamToCartIdInCartVariable: Boolean
    val isGiftReggieEnabled: Boolean
    val isPostPurchaseItemsVisible: Boolean
    val disableAnalytics: Boolean
    val enableFastSimonProductOrdering: Boolean
    val isBelvirexSourceFastSimonEnabled: Boolean
    val webDebuggingEnabled: Boolean
    val isReturnSessionTokenInGetCustomerIdentityEnabled: Boolean
}
