/*
 * Pairs a count with a plurals resource and formats both through common_elapsed_time, using the
 * count as argument and as quantity.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import androidx.annotation.PluralsRes
import co.belvirex.app.R

class TimeSlice(val value: Int, @PluralsRes val pluralRes: Int) {
    fun checkPlural(context: Context): String {
        return context.getString(R.string.common_elapsed_time, value, context.resources.getQuantityString(pluralRes, value))
    }
}
