/*
 * String helpers for dates, blank checks, substring tests and URL building. Dates are parsed with
 * shared SimpleDateFormat objects, which asDate may change, and appendParamsToUrl builds a Uri
 * from QueryParameters.
 */
package co.belvirex.utilities.extensions.kotlin.strings

import android.net.Uri
import co.belvirex.utilities.models.QueryParameters
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** ISO 8601 with offset, e.g. 2024-05-01T10:00:00Z; the shared default for dates as strings. */
val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

/** The form of a Shopify date_time metafield value, e.g. 2024-05-01T10:00:00. */
val countdownTimerDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

/**
 * Parses the string with [format], read in [timezone] when one is given (which sets it on the
 * passed format). Null when the string does not parse.
 */
fun String.asDate(format: SimpleDateFormat = simpleDateFormat, timezone: TimeZone? = null): Date? {
    // The zone stays set on the format afterwards, so a later call on the same shared format
    // without a timezone also reads in that zone.
    if (timezone != null) format.timeZone = timezone
    return try {
        // parse(String) only needs the start of the text to match; trailing characters do not
        // cause a failure.
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/** True when the string contains any of [values] (case-sensitive substring match). */
fun String.containsAny(vararg values: String): Boolean = values.any { contains(it) }

/** The string itself, or null when it is null or blank. */
fun String?.getIfNotBlank(): String? = takeUnless { it.isNullOrBlank() }

/**
 * The URL with every parameter appended to its query, in order, one entry per value.
 */
fun String.appendParamsToUrl(queryParameters: QueryParameters): Uri =
    Uri.parse(this).buildUpon().apply {
        // Existing query entries are kept. For "p?a=1" and params [(b, [1, 2])] the result is
        // p?a=1&b=1&b=2, and a key with no values adds nothing.
        queryParameters.params.forEach { (key, values) ->
            values.forEach { appendQueryParameter(key, it) }
        }
    }.build()
