/*
 * Flags when a product's launch date arrives: calculateRemainingTime schedules a main-looper
 * callback, and hasFinished, seen through data, turns true when that callback fires.
 */
package co.belvirex.app.utils.helpers.countdowntimer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.utils.pokos.CountdownTimerData
import java.util.Date

/**
 * Holds a product's launch countdown: [data] reports the launch once the date is reached.
 */
class CountdownTimerStateHolder {

    private val hasFinished = MutableLiveData(false)
    private val handler = Handler(Looper.getMainLooper())

    val data = CountdownTimerData(hasFinished)

    /**
     * Counts down to [date] again; a date that is missing or past has finished at once.
     */
    fun calculateRemainingTime(date: Date?) {
        // Drops any pending callback so that an earlier date cannot still mark the countdown
        // finished.
        handler.removeCallbacksAndMessages(null)
        // A null date counts as 0, so remaining is negative and the countdown ends at once.
        val remaining = (date?.time ?: 0L) - System.currentTimeMillis()
        if (remaining <= 0) {
            hasFinished.postValue(true)
        } else {
            hasFinished.postValue(false)
            // The callback runs on the main looper, which is why it can set value directly instead
            // of posting.
            handler.postDelayed({ hasFinished.value = true }, remaining)
        }
    }
}
