// Stand-in for Bugsnag Performance's OkHttp listener (com.bugsnag:bugsnag-android-performance-okhttp, not
// served here): an OkHttp EventListener that records nothing.
package com.bugsnag.android.performance.okhttp

import okhttp3.EventListener

class BugsnagPerformanceOkhttp : EventListener()
