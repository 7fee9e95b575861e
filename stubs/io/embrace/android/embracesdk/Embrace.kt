// Stand-in for the Embrace SDK (io.embrace:embrace-android-sdk, not served here): start and session
// properties are accepted; nothing is recorded or sent.
package io.embrace.android.embracesdk

import android.content.Context

class Embrace private constructor() {
    /**
     * Does nothing here; the real SDK starts recording sessions.
     */
    fun start(context: Context) {
    }

    fun addSessionProperty(key: String, value: String, permanent: Boolean): Boolean = true

    companion object {
        private val instance = Embrace()

        @JvmStatic
        fun getInstance() = instance
    }
}
