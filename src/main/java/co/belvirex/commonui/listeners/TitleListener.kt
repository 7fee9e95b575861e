/*
 * Lets a page hand its host the title to display.
 */
package co.belvirex.commonui.listeners

/** A host that shows the title a page sets. */
interface TitleListener {
    fun onSetTitle(title: String)
}
