/*
 * Small helpers for default values and lists.
 */
package co.belvirex.utilities.extensions.kotlin

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    // The contract lets the compiler smart-cast the receiver to non-null after a true result, as a
    // plain != null check would.
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * Runs [action] with the string when it is neither null nor blank, and [otherwise] when it is.
 */
inline fun String?.doIfNotNullOrBlank(action: (String) -> Unit, otherwise: () -> Unit) {
    if (this.isNullOrBlank()) otherwise() else action(this)
}

/**
 * Shifts the existing elements right, so [b, c] becomes [a, b, c].
 */
fun <T> MutableList<T>.addAsFirst(element: T) = add(0, element)
