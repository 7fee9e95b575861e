/*
 * Turns Joda dates into relative "time ago" text or formatted date strings. elapsedTime measures
 * from the date to now and reports only the largest non-zero unit. getElapsedDate uses elapsedDays
 * to switch to an absolute date after 14 days. Failures yield null rather than throwing.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import co.belvirex.app.R
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.simpleDateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.PeriodType

fun DateTime.elapsedTime(context: Context): String? {

    val pastDate = toDate()
    val currentDate = Date()

    // Future dates return the processing text before an Interval is built, because Interval
    // rejects an end earlier than its start.
    if (pastDate.after(currentDate)) return context.getString(R.string.common_processing)

    return try {
        // Units run from largest to smallest, so firstOrNull takes the biggest non-zero one. For
        // example, 1 month and 3 days shows only the month. Under one second, every unit is zero,
        // so the just-now text is used.
        Interval(pastDate.time, currentDate.time).toPeriod().let { period ->
            listOf(
                TimeSlice(period.years, R.plurals.common_plurals_year),
                TimeSlice(period.months, R.plurals.common_plurals_month),
                TimeSlice(period.weeks, R.plurals.common_plurals_week),
                TimeSlice(period.days, R.plurals.common_plurals_day),
                TimeSlice(period.hours, R.plurals.common_plurals_hour),
                TimeSlice(period.minutes, R.plurals.common_plurals_minute),
                TimeSlice(period.seconds, R.plurals.common_plurals_second)
            ).firstOrNull { it.value > 0 }?.checkPlural(context)
                ?: context.getString(R.string.common_just_now)
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}

fun DateTime.elapsedDays(): Int {
    val pastDate = this.toDate()
    val currentDate = Date()

    // PeriodType.days() counts the whole span in days, so two months gives about 60 rather than 0.
    return Interval(pastDate.time, currentDate.time)
        .toPeriod(PeriodType.days()).days
}

fun DateTime.getAsString(): String = simpleDateFormat.format(toDate())
fun Date.toDateTime(): DateTime = DateTime(this)

fun Date.asString(
    format: SimpleDateFormat = simpleDateFormat, timezone: TimeZone? = null
): String {
    // The timezone is set on the passed format object itself, so the change stays on that
    // instance.
    if (timezone != null) format.timeZone = timezone
    return format.format(this)
}

fun DateTime.getElapsedDate(context: Context): String? {

    return try {

        // For example, 15 elapsed days gives "MMM d, yyyy" in Locale.US, while 14 or fewer gives
        // relative text. Any exception becomes null.
        if (elapsedDays().orZero() > 14) {
            SimpleDateFormat(
                "MMM d, yyyy", Locale.US
            ).format(this.toDate())
        } else {
            this.elapsedTime(context)
        }

    } catch (e: Exception) {
        null
    }

}
