/*
 * Exposes remote feature flags as typed Kotlin properties, each read from the shared LaunchDarkly
 * client at the moment it is accessed. Every getter passes a fixed key from the companion object
 * and a hard-coded default to one of the client's typed variation calls, so callers get the
 * default whenever the flag is absent or holds a value of another type. Nothing is cached here, so
 * two reads of the same property can differ if the client's flag data changes between them. One
 * list-valued flag is decoded from a JSON array, and getFeatureFlagValues turns any named flags
 * into a JSON string through a Gson instance that knows LaunchDarkly's value types.
 */
package co.belvirex.commondomain.featureflags

import com.google.gson.GsonBuilder
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDClientInterface
import com.launchdarkly.sdk.json.LDGson
import javax.inject.Inject

/**
 * The injectable constructor takes no arguments and the class keeps no flag state of its own, so
 * every instance reads the same flags from the client singleton.
 */
class LaunchDarklyFeatureFlag @Inject constructor() : LaunchDarklyFeatureFlagInterface {

    /**
     * These strings are the remote flag keys and must match them character for character; a
     * changed key makes its getter return the hard-coded default.
     */
    companion object {

        // Sentry
        private const val sentryIsActiveKey = "sentry-is-active"
        private const val sentryIsPerfV2EnabledKey = "sentry-perf-v2-enabled"
        private const val sentryAppStartProfilingEnabledKey = "sentry-app-start-profiling-enabled"
        /**
         * Fallback for sentryDataSourceUrl, returned unchanged when the URL flag has no string
         * value.
         */
        private const val sentryDataSourceUrlDefault =
            "https://SENTRY_PUBLIC_KEY@o0.ingest.us.sentry.io/SENTRY_PROJECT_ID"
        private const val sentryDataSourceUrlKey = "sentry-data-source-url"
        /**
         * The minimum and maximum status-code flags are read independently, so changing one
         * remotely does not adjust the other.
         */
        private const val sentryMinFailedRequestStatusCodeKey =
            "sentry-min-failed-request-status-code"
        private const val sentryMaxFailedRequestStatusCodeKey =
            "sentry-max-failed-request-status-code"
        private const val sentrySampleRateKey = "sentry-sample-rate"
        private const val sentryTracesSampleRateKey = "sentry-traces-sample-rate"
        private const val sentryProfileSampleRateKey = "sentry-profiles-sample-rate"

        private const val plpOverrideEnabledKey = "plp-override-enabled"
        private const val homeOverrideEnabledKey = "home-override-enabled"
        private const val cartOverrideEnabledKey = "cart-override-enabled"
        private const val postPurchaseOverrideEnabledKey = "post-purchase-override-enabled"
        private const val authenticationOverrideEnabledKey = "authentication-override-enabled"
        private const val pdpOverrideEnabledKey = "pdp-override-enabled"
        private const val accountOverrideEnabledKey = "account-override-enabled"
        private const val searchOverrideEnabledKey = "search-override-enabled"

        private const val shouldAttachLangToPhoenixQueryParamsKey =
            "should_attach_lang_to_phoenix_query_params"
        private const val multiBlockTabFormatKey = "multi-block-tab-format"
        private const val shopifyNativeSearchFilteringEnabledKey =
            "shopify-native-search-filtering-enabled"
        /**
         * The trailing "-key" is part of the remote key string itself and has to stay.
         */
        private const val visibleThresholdBeforeListScrollKey =
            "visible-threshold-before-list-scroll-key"
        private const val phoenixInternalQaDomainOverrideKey =
            "phoenix-internal-qa-domain-override"
        private const val CUSTOM_BLOCK_SDK_VERSION_KEY = "custom-block-sdk-version"
        private const val CUSTOM_BLOCK_SDK_VERSION_DEFAULT_VALUE = "1.13.0"
        private const val javascriptScrollEnabledKey = "javascript-scroll-enabled"
        private const val javascriptScrollUrlKey = "javascript-scroll-url"
        private const val isNewCustomerAccountsEnabledKey = "is_new_customer_accounts_enabled"
        private const val shouldSkipAdditionalDomainHelperKey =
            "should-skip-additional-domain-helper"
        private const val isMobileGetAppAGetRequestKey = "is-mobile-get-app-a-get-request"
        private const val shouldUpdateCartFromPromoEngineKey =
            "update-cart-from-promo-engine"
        private const val shouldUpdateLegacyCartBuyerIdentityWithAccessTokenKey =
            "should-update-legacy-cart-buyer-identity-with-access-token-key"

        private const val shouldExposeCustomerTagsKey =
            "should-expose-customer-tags"

        private const val shouldUseShopifyCheckoutSheetKey =
            "should-use-shopify-checkout-sheet"

        private const val shouldUseShopifyAsSourceOfTruthForCartItemsKey =
            "should-use-shopify-as-source-of-truth-for-cart-items-key"

        private const val shouldAddKeyQueryParamToCartIdInCartVariableKey =
            "should-add-key-query-param-to-cart-id-in-cart-variable"

        /**
         * The key string differs from the property name isThemesV2Enabled, so search by this value
         * when tracing the flag remotely.
         */
        private const val themesV2EnabledKey = "color-control-enabled"
        private const val cartPriceStrikethroughEnabledKey = "cart-price-strikethrough-enabled"

        private const val adTrackingOptInCountryCodesKey = "opt-in-dialog-for-tracking-in-EU"

        private const val androidCustomBlockDeepLinkEnabledKey = "android-custom-block-deep-link-enabled"

        private const val enabledGiftReggieKey = "enabled-gift-reggie"

        private const val shouldRemovePendingDiscountsFromCartStateFlowKey = "remove-pending-discounts-from-cart-state-variables"
        private const val isPostPurchaseItemsVisibleEnabledKey = "post-purchase-items-visible"
        private const val returnSessionTokenInGetCustomerIdentityKey = "enable-returning-of-session-token-in-get-customer-identity"
        private const val disableAnalyticsKey = "disable-analytics"
        /**
         * Kept with its capital letters, since the key must match the remote flag exactly.
         */
        private const val enableFastSimonProductOrderingKey = "Enable-FastSimon-Product-Ordering"
        private const val isBelvirexSourceFastSimonEnabledKey = "enable-belvirex-source-fastsimon"

        private const val webDebuggingEnabledKey = "web-debugging-enabled"
        private const val cartCompareAtPriceEnabledKey = "cart-compare-at-price-enabled"
    }

    /**
     * Registering LDGson's adapters makes Gson write an LDValue as the JSON it holds instead of
     * reflecting over its internal fields, which getFeatureFlagValues relies on.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory((LDGson.typeAdapters())).create()

    /**
     * Gson serializes each entry by these field names, so renaming them changes the JSON keys that
     * getFeatureFlagValues produces.
     */
    private data class FeatureExperiment(val featureName: String, val value: LDValue)

    /**
     * Resolved through LDClient.get() on every access, so the client has to be initialized before
     * any property here is read.
     */
    private val ldClient: LDClientInterface
        get() = LDClient.get()

    override val sentryIsActive: Boolean
        get() = ldClient.boolVariation(sentryIsActiveKey, false)

    override val sentryPerfV2IsEnabled: Boolean
        get() = ldClient.boolVariation(sentryIsPerfV2EnabledKey, false)

    override val sentryAppStartProfilingIsEnabled: Boolean
        get() = ldClient.boolVariation(sentryAppStartProfilingEnabledKey, false)

    override val sentryDataSourceUrl: String
        get() = ldClient.stringVariation(sentryDataSourceUrlKey, sentryDataSourceUrlDefault)

    /**
     * With no remote values this pair yields 404 and 599.
     */
    override val sentryMinFailedRequestStatusCode: Int
        get() = ldClient.intVariation(sentryMinFailedRequestStatusCodeKey, 404)

    override val sentryMaxFailedRequestStatusCode: Int
        get() = ldClient.intVariation(sentryMaxFailedRequestStatusCodeKey, 599)


    /**
     * All three sample-rate getters fall back to 0.2 when their flag is unset or not numeric.
     */
    override val sentrySampleRate: Double
        get() = ldClient.doubleVariation(sentrySampleRateKey, 0.2)

    override val sentryTracesSampleRate: Double
        get() = ldClient.doubleVariation(sentryTracesSampleRateKey, 0.2)

    override val sentryProfilesSampleRate: Double
        get() = ldClient.doubleVariation(sentryProfileSampleRateKey, 0.2)

    /**
     * Unlike most flags here, this one defaults to true.
     */
    override val isShopifyNativeSearchFilteringEnabled: Boolean
        get() = ldClient.boolVariation(shopifyNativeSearchFilteringEnabledKey, true)

    /**
     * Falls back to 4 when the flag has no integer value.
     */
    override val plpVisibleThresholdBeforeListScroll: Int
        get() = ldClient.intVariation(visibleThresholdBeforeListScrollKey, 4)

    override val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean
        get() = ldClient.boolVariation(shouldUseShopifyAsSourceOfTruthForCartItemsKey, false)

    override val isCartPriceStrikethroughEnabled: Boolean
        get() = ldClient.boolVariation(cartPriceStrikethroughEnabledKey, false)

    // ISO 3166-1 alpha-2 country codes used as the default when the flag has no value.
    private val adTrackingOptInCountryCodesDefault = listOf(
        "AT",
        "BE",
        "BG",
        "HR",
        "CY",
        "CZ",
        "DK",
        "EE",
        "FI",
        "FR",
        "DE",
        "GR",
        "HU",
        "IS",
        "IE",
        "IT",
        "LV",
        "LI",
        "LT",
        "LU",
        "MT",
        "NL",
        "NO",
        "PL",
        "PT",
        "RO",
        "SK",
        "SI",
        "ES",
        "SE"
    )

    /**
     * The default array is rebuilt from the list on each read and handed to the client, so an
     * unset flag yields the full 30-code list.
     */
    override val adTrackingOptInCountryCodes: List<String>
        get() = ldClient.jsonValueVariation(
            adTrackingOptInCountryCodesKey,
            LDValue.buildArray().apply {
                // Adds each code in list order, keeping that order in the default array.
                adTrackingOptInCountryCodesDefault.forEach {
                    add(it)
                }
            }.build()
        ).values().map {
            // Converts each array element back to a Kotlin string; a remote array such as
            // ["DE","FR"] comes out as listOf("DE", "FR").
            it.stringValue()
        }


    /**
     * Reads the "color-control-enabled" key despite the property's name.
     */
    override val isThemesV2Enabled: Boolean
        get() = ldClient.boolVariation(themesV2EnabledKey, false)

    override val isPlpOverrideEnabled: Boolean
        get() = ldClient.boolVariation(plpOverrideEnabledKey, false)

    override val isHomeOverrideEnabled: Boolean
        get() = ldClient.boolVariation(homeOverrideEnabledKey, false)

    override val isCartOverrideEnabled: Boolean
        get() = ldClient.boolVariation(cartOverrideEnabledKey, false)

    override val isPostPurchaseOverrideEnabled: Boolean
        get() = ldClient.boolVariation(postPurchaseOverrideEnabledKey, false)

    override val isAuthenticationOverrideEnabled: Boolean
        get() = ldClient.boolVariation(authenticationOverrideEnabledKey, false)

    override val isPdpOverrideEnabled: Boolean
        get() = ldClient.boolVariation(pdpOverrideEnabledKey, false)

    override val isAccountOverrideEnabled: Boolean
        get() = ldClient.boolVariation(accountOverrideEnabledKey, false)

    override val isSearchOverrideEnabled: Boolean
        get() = ldClient.boolVariation(searchOverrideEnabledKey, false)

    override val shouldAttachLangToPhoenixQueryParams: Boolean
        get() = ldClient.boolVariation(shouldAttachLangToPhoenixQueryParamsKey, true)

    /**
     * The default is null, so this property is null unless the flag holds a string.
     */
    override val phoenixInternalQaDomainOverride: String?
        get() = ldClient.stringVariation(phoenixInternalQaDomainOverrideKey, null)

    /**
     * Returns the remote version string as-is, or CUSTOM_BLOCK_SDK_VERSION_DEFAULT_VALUE when the
     * flag has no string value.
     */
    override val customBlockSdkVersion: String
        get() = ldClient.stringVariation(
            CUSTOM_BLOCK_SDK_VERSION_KEY,
            CUSTOM_BLOCK_SDK_VERSION_DEFAULT_VALUE
        )

    override val isJavascriptScrollEnabled: Boolean
        get() = ldClient.boolVariation(javascriptScrollEnabledKey, true)

    /**
     * The fallback script address is used whenever the flag has no string value.
     */
    override val javascriptScrollUrl: String
        get() = ldClient.stringVariation(javascriptScrollUrlKey, "https://cdn.storefront.example/mobile/static/scrollDetection.js")

    /**
     * This and the next three flags default to true, so they count as enabled when the client has
     * no value for them.
     */
    override val isNewCustomerAccountsEnabled: Boolean
        get() = ldClient.boolVariation(isNewCustomerAccountsEnabledKey, true)

    override val shouldSkipAdditionalDomainHelper: Boolean
        get() = ldClient.boolVariation(shouldSkipAdditionalDomainHelperKey, true)

    override val isMobileGetAppAGetRequest: Boolean
        get() = ldClient.boolVariation(isMobileGetAppAGetRequestKey, true)

    /**
     * Any string the flag holds is passed through unchecked; "auto" is used only when it holds
     * none.
     */
    override val multiBlockTabFormat: String
        get() = ldClient.stringVariation(multiBlockTabFormatKey, "auto")

    override val shouldUpdateCartFromPromoEngine: Boolean
        get() = ldClient.boolVariation(shouldUpdateCartFromPromoEngineKey, false)

    /**
     * Defaults to true, unlike the nearby cart flags.
     */
    override val shouldUpdateLegacyCartBuyerIdentityWithAccessToken: Boolean
        get() = ldClient.boolVariation(shouldUpdateLegacyCartBuyerIdentityWithAccessTokenKey, true)

    override val shouldExposeCustomerTags: Boolean
        get() = ldClient.boolVariation(shouldExposeCustomerTagsKey, false)


    override val shouldUseShopifyCheckoutSheet: Boolean
        get() = ldClient.boolVariation(shouldUseShopifyCheckoutSheetKey , false)


    override val shouldRemovePendingDiscountsFromCartStateFlow: Boolean
        get() = ldClient.boolVariation(shouldRemovePendingDiscountsFromCartStateFlowKey, false)

    /**
     * Reads each requested flag as raw JSON and returns them as one JSON array string.
     */
    override fun getFeatureFlagValues(featureFlags: List<String>): String {
        // associateWith keeps the first-seen order of the names and merges duplicates into one
        // entry; a name with no flag maps to an LDValue null rather than being skipped.
        return featureFlags.associateWith { ldClient.jsonValueVariation(it, LDValue.ofNull()) }
            .map { FeatureExperiment(it.key, it.value) }.let {
                // For names ["a"] where "a" is true, the result holds a single object with
                // featureName "a" and value true; an empty list gives "[]".
                gson.toJson(it)
            }
    }

    /**
     * Defaults to true, as do the next three boolean flags except
     * shouldAddKeyQueryParamToCartIdInCartVariable.
     */
    override val cartCompareAtPriceEnabled: Boolean
        get() = ldClient.boolVariation(cartCompareAtPriceEnabledKey, true)

    override val androidCustomBlockDeepLinkEnabled: Boolean
        get() = ldClient.boolVariation(androidCustomBlockDeepLinkEnabledKey, true)


    override val shouldAddKeyQueryParamToCartIdInCartVariable: Boolean
        get() = ldClient.boolVariation(
            shouldAddKeyQueryParamToCartIdInCartVariableKey,
            false
        )

    /**
     * Enabled by default when the flag is unset.
     */
    override val isGiftReggieEnabled: Boolean
        get() = ldClient.boolVariation(enabledGiftReggieKey, true)

    /**
     * Enabled by default when the flag is unset.
     */
    override val isPostPurchaseItemsVisible: Boolean
        get() = ldClient.boolVariation(isPostPurchaseItemsVisibleEnabledKey, true)

    /**
     * Defaults to false, so analytics stay on unless the flag is set to true.
     */
    override val disableAnalytics: Boolean
        get() = ldClient.boolVariation(disableAnalyticsKey, false)

    override val enableFastSimonProductOrdering: Boolean
        get() = ldClient.boolVariation(enableFastSimonProductOrderingKey, false)

    override val isBelvirexSourceFastSimonEnabled: Boolean
        get() = ldClient.boolVariation(isBelvirexSourceFastSimonEnabledKey, false)

    /**
     * Defaults to false.
     */
    override val webDebuggingEnabled: Boolean
        get() = ldClient.boolVariation(webDebuggingEnabledKey, false)

    /**
     * Defaults to false, so the getter returns true only when the flag is set to true.
     */
    override val isReturnSessionTokenInGetCustomerIdentityEnabled: Boolean
        get() = ldClient.boolVariation(returnSessionTokenInGetCustomerIdentityKey, false)

}
