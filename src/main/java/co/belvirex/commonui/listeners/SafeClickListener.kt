/*
 * Throttles clicks: the wrapped action runs at most once per interval, measured on the
 * elapsed-realtime clock.
 */
package co.belvirex.commonui.listeners

import android.os.SystemClock
import android.view.View

/**
 * Passes on a click only when the last one it passed on is at least [interval] ms old, so a
 * double tap does not run the action twice.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Example with 1000 ms: clicks at 5000, 5600 and 6000 ms run, are dropped and run; a
        // dropped click does not move the timer.
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onSafeClick(view)
        }
    }
}
