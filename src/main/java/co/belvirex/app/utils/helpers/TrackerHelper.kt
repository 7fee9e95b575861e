/*
 * Passes the shopper's email to the tracker so later events are tied to that identity.
 */
package co.belvirex.app.utils.helpers

import com.belvirex.tracker.BelvirexTracker

/**
 * Tells the tracker who the shopper is once their email is known.
 */
object TrackerHelper {
    fun updatedIdentifiedEmail(email: String) {
        BelvirexTracker.identifiedEmail = email
    }
}
