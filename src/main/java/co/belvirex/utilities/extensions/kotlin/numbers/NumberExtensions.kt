/*
 * Defaults for nullable numbers, plus BigDecimal checks that compare by value through signum and
 * compareTo, so scale never matters.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

import java.math.BigDecimal

fun Int?.orZero(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0

/**
 * Null becomes BigDecimal.ZERO at scale 0; a value that is present keeps its own scale, so 1.50
 * stays 1.50.
 */
fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/**
 * Compares by value, so 0.00 is zero too; null is not.
 */
fun BigDecimal?.isZero(): Boolean = this != null && signum() == 0

/**
 * By value (scale ignored); false when either side is null.
 */
fun BigDecimal?.isGreaterThan(other: BigDecimal?): Boolean =
    this != null && other != null && this > other

/**
 * Null for a zero amount (at any scale), so "no price" and "price 0" read the same.
 */
fun BigDecimal?.zeroIsNull(): BigDecimal? = this?.takeUnless { it.signum() == 0 }
