// Stand-in for the AppsFlyer SDK's unified deep link types (com.appsflyer:af-android-sdk, com.appsflyer.deeplink):
// the listener, the result with its status and error, and the link's deep_link_value.
package com.appsflyer.deeplink

fun interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}

/**
 * Here error is a String, not AppsFlyer's Error enum.
 */
class DeepLinkResult(val status: Status, val deepLink: DeepLink?, val error: String?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }
}

class DeepLink(val deepLinkValue: String?)
