/*
 * Tells the listener that a scrolling list has reached its bottom.
 */
package co.belvirex.commonui.listeners

interface ScrollBottomListener {
    fun onBottomReached()
}
