/*
 * Lets a view holder log an impression once it counts as seen.
 */
package co.belvirex.commonui.interfaces

/**
 * A view holder that logs an impression once it has been on screen long enough
 * (see ViewHolderImpressionMonitor).
 */
interface ViewHolderImpression {
    fun logImpression()
}
