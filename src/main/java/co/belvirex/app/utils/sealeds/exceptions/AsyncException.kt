/*
 * Closed set of asynchronous-call failures, so a when over AsyncException can match each case
 * exhaustively.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AsyncException : Exception() {
    /**
     * A single shared instance that carries no message, unlike the other cases.
     */
    object CallCanceledException : AsyncException()
    class FetchFailedException(override val message: String) : AsyncException()
    class PostFailedException(override val message: String) : AsyncException()
    class NullDataException(override val message: String) : AsyncException()
}
