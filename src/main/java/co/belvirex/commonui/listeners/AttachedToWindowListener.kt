/*
 * Callbacks a view holder gets when its view attaches to or detaches from the window.
 */
package co.belvirex.commonui.listeners

/**
 * A view holder told when its view is attached to and detached from the window.
 */
interface AttachedToWindowListener {
    fun attach()
    fun detach()
}
