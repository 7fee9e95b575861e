/*
 * Logging contract. Because throwable defaults to null, logError can be called with only a tag and
 * a message.
 */
package co.belvirex.utilities

/**
 * Logging as the app's classes take it: a tag, a message that may be null, and for errors the
 * throwable when there is one.
 */
interface LogHelperInterface {
    fun logDebug(tag: String, message: String?)
    fun logWarning(tag: String, message: String?)
    fun logError(tag: String, message: String?, throwable: Throwable? = null)
}
