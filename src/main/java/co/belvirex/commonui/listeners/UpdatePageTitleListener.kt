/*
 * Lets a page update its title; the title may be null, and the implementer decides what that
 * means.
 */
package co.belvirex.commonui.listeners

interface UpdatePageTitleListener {
    fun updatePageTitle(title: String?)
}
