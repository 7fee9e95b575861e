/*
 * Holds values shared across the app. The headers are rebuilt on every read through a getter, so
 * the version always comes from a fresh BuildConfigUtil call.
 */
package co.belvirex.app.utils.constants

import co.belvirex.app.utils.helpers.BuildConfigUtil

object BelvirexConstants {

    /**
     * Sent to the platform's Parse server with every call, so that it can tell which app build is
     * asking (and whether an update is due).
     */
    val mobileUpdateHeaders: List<Pair<String, String>>
        get() = listOf(
            "X-Belvirex-Platform" to "android",
            "X-Belvirex-App-Version" to BuildConfigUtil().getInternalVersionName()
        )
}
