// Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk, not served
// here): every flag answers the default the caller passes. LDValue comes from the served java-sdk-common.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDValue

interface LDClientInterface {
    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean
    fun <T : String?> stringVariation(flagKey: String, defaultValue: T): T
    fun intVariation(flagKey: String, defaultValue: Int): Int
    fun doubleVariation(flagKey: String, defaultValue: Double): Double
    fun jsonValueVariation(flagKey: String, defaultValue: LDValue): LDValue
}

class LDClient private constructor() : LDClientInterface {
    override fun boolVariation(flagKey: String, defaultValue: Boolean) = defaultValue
    override fun <T : String?> stringVariation(flagKey: String, defaultValue: T) = defaultValue
    override fun intVariation(flagKey: String, defaultValue: Int) = defaultValue
    override fun doubleVariation(flagKey: String, defaultValue: Double) = defaultValue
    override fun jsonValueVariation(flagKey: String, defaultValue: LDValue) = defaultValue

    companion object {
        private val instance = LDClient()

        /**
         * Never throws here; LaunchDarkly's get throws LaunchDarklyException before init.
         */
        @JvmStatic
        fun get(): LDClient = instance
    }
}
