/*
 * Describes pages shown in a web view, each with a url and a flag telling whether the customer
 * must be signed in. Hybrid adds a plain title, Phoenix an optional TitleBar, and PhoenixMultiPage
 * a list of tabs. Because WebBridge is sealed, a when over it must handle all three kinds.
 */
package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.TitleBar
import kotlinx.collections.immutable.ImmutableList

/**
 * A page the platform defines, with just what showing it needs.
 */
sealed class PageInfo {

    /**
     * A page drawn by a web view that talks to the app through the bridge.
     */
    sealed class WebBridge : PageInfo() {
        abstract val url: String
        abstract val isCustomerAuthRequired: Boolean

        data class Hybrid(
            override val url: String,
            override val isCustomerAuthRequired: Boolean,
            val title: String
        ) : WebBridge()

        data class Phoenix(
            override val url: String,
            override val isCustomerAuthRequired: Boolean,
            val titleBar: TitleBar? = null
        ) : WebBridge()

        /**
         * A page of tabs, each showing its own url; the page itself shows the first tab's.
         */
        data class PhoenixMultiPage(
            val tabs: ImmutableList<Tabs>,
            override val isCustomerAuthRequired: Boolean = false
        ) : WebBridge() {
            /**
             * first() throws NoSuchElementException when the list is empty, so tabs needs at least
             * one entry; with tabs [a, b], url is a.
             */
            override val url: String
                get() = tabs.first().url

            data class Tabs(val url: String)
        }
    }
}
