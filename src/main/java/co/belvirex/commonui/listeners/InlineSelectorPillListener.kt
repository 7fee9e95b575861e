/*
 * Reports which inline selector pill was tapped, by its text and index.
 */
package co.belvirex.commonui.listeners

interface InlineSelectorPillListener {
    fun onInlineSelectorPillClicked(pillText: String, index: Int)
}
