package com.belvirex.tracker.events

/**
 * One analytics event: its name (e.g. "cart_viewed") and its properties, where enum values such
 * as [CartViewSource] are recorded by name.
 */
data class TrackerEvent(val name: String, val properties: Map<String, Any?> = emptyMap())
