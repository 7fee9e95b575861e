/*
 * Callers branch on Success or Failure; as ObjectResult<Nothing>, one Failure fits a result of any
 * T.
 */
package co.belvirex.app.models.app

/**
 * The outcome of a call: its data, or the exception it failed with.
 */
sealed class ObjectResult<out T> {
    data class Success<out T>(val data: T) : ObjectResult<T>()
    data class Failure(val exception: Exception) : ObjectResult<Nothing>()
}
