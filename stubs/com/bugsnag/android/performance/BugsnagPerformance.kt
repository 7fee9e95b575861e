// Stand-in for Bugsnag Performance (com.bugsnag:bugsnag-android-performance, not served here): start accepts
// a configuration loaded from the context and records nothing.
package com.bugsnag.android.performance

import android.content.Context

object BugsnagPerformance {
    @JvmStatic
    fun start(configuration: PerformanceConfiguration) {
    }
}

class PerformanceConfiguration private constructor(val context: Context) {
    companion object {
        /**
         * Reads nothing from the manifest, unlike Bugsnag's load.
         */
        @JvmStatic
        fun load(context: Context) = PerformanceConfiguration(context)
    }
}
