/*
 * Tracks which view holders are on screen and calls logImpression once a holder has stayed visible
 * longer than minimumMillisVisible. Attach and detach add or remove entries stamped with a start
 * time, while onResume and onPause turn visibility on or off. One background job checks the
 * entries every half of the minimum time and stops once nothing is left to log or the screen is
 * paused. Synchronized methods guard the shared map and flag.
 */
package co.belvirex.commonui.helpers

import android.util.Log
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonui.interfaces.ViewHolderImpression
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.Duration
import org.joda.time.Instant

/**
 * Logs impression when minimum time on screen is met
 */
class ViewHolderImpressionMonitor(
    private val minimumMillisVisible: Long = 1_000,
    private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {

    private var findImpressionJob: Job? = null
    /**
     * The logged flag stops repeat logging while a holder stays attached; detaching removes the
     * entry, so attaching again can log again.
     */
    private val visibleViewHolders = HashMap<ViewHolderImpression, ViewHolderVisible>()
    /**
     * Starts false, so nothing is logged until onResume.
     */
    private var visible: Boolean = false

    private data class ViewHolderVisible(
        val start: Instant,
        val logged: Boolean = false,
    )

    private fun getNow() = Instant.now()

    @Synchronized
    fun onViewAttachedToWindow(viewHolderImpression: ViewHolderImpression) {
        visibleViewHolders[viewHolderImpression] = ViewHolderVisible(getNow())
        startFindImpression()
    }

    @Synchronized
    fun onViewDetachedFromWindow(viewHolderImpression: ViewHolderImpression) {
        visibleViewHolders.remove(viewHolderImpression)
    }

    @Synchronized
    fun onResume() {
        visible = true
        // Resets every start time and clears the logged flags, so time spent paused doesn't count
        // and each attached holder can log again after a resume.
        visibleViewHolders.keys.forEach { viewHolderImpression ->
            visibleViewHolders[viewHolderImpression] = ViewHolderVisible(getNow())
        }
        startFindImpression()
    }

    @Synchronized
    fun onPause() {
        visible = false
        // Cancelling stops the polling; onResume starts it again.
        findImpressionJob?.cancel()
        findImpressionJob = null
    }

    private fun startFindImpression() {
        // Keeps to one polling job at a time.
        if (findImpressionJob?.isActive == true) return

        findImpressionJob = backgroundScope.launch {
            do {
                // With the default 1000 ms, checks run every 500 ms; a holder attached right at
                // launch fails the strict check at 500 and about 1000, then logs at about 1500.
                delay(minimumMillisVisible / 2)
            } while (findImpression())
        }
    }

    @Synchronized
    private fun findImpression(): Boolean {
        // filterValues builds a separate map, so the loop can update visibleViewHolders safely.
        val toLog = visibleViewHolders.filterValues { !it.logged }
        // Returning false ends the job; a later attach or resume starts a new one.
        if (!visible || toLog.isEmpty()) return false

        toLog.forEach {
            val duration = Duration(it.value.start, getNow()).millis
            if (duration > minimumMillisVisible) {
                Log.d(this.TAG, "logImpression $duration ${it.key}")
                it.key.logImpression()
                visibleViewHolders[it.key] = it.value.copy(logged = true)
            }
        }

        // Returns true even if nothing was due yet, so the polling goes on.
        return true
    }
}
