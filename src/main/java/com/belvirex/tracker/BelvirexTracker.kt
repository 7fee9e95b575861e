/*
 * Keeps an in-memory, ordered log of events behind one lock: track appends, and events returns a
 * copy.
 */
package com.belvirex.tracker

import com.belvirex.tracker.events.TrackerEvent
import java.util.UUID

/**
 * Records the events it is given, in order, on this device. Nothing is sent anywhere.
 */
object BelvirexTracker {
    /** Identifies this install's events; one per process. */
    val deviceId: String = UUID.randomUUID().toString()

    /** The shopper's email once they signed in or up; null while anonymous. */
    @Volatile
    var identifiedEmail: String? = null

    /** The shop's currency, in which the events' amounts are; null until the shop is loaded. */
    @Volatile
    var currencyCode: String? = null

    /**
     * Touched only inside synchronized(recorded), so concurrent track calls never interleave.
     */
    private val recorded = mutableListOf<TrackerEvent>()

    /**
     * A snapshot: events tracked after this read do not appear in the returned list.
     */
    val events: List<TrackerEvent>
        get() = synchronized(recorded) { recorded.toList() }

    fun track(event: TrackerEvent) {
        synchronized(recorded) { recorded += event }
    }
}
