/*
 * Treats a Boolean that is not known as false: null gives false, and true stays true.
 */
package co.belvirex.multiplatform.utils

fun Boolean?.orFalse(): Boolean = this ?: false
