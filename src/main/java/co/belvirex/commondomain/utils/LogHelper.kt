package co.belvirex.commondomain.utils

import android.util.Log
import co.belvirex.utilities.LogHelperInterface

/**
 * The app's logger: writes to Android's log under the tag of the class that logs.
 */
object LogHelper : LogHelperInterface {

    /**
     * The simple name of the receiver's class, e.g. "CartViewModel".
     */
    @get:JvmName("tagOf")
    val Any.TAG: String
        get() = getTAG(this)

    fun getTAG(any: Any): String = any.javaClass.simpleName

    override fun logDebug(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    override fun logWarning(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.orEmpty(), throwable)
    }
}
