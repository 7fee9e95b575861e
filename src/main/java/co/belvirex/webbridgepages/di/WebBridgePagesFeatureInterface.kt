/*
 * Contract of the web-bridge pages feature: its page cache, a fragment for a page URL plus further
 * arguments, and its view model factory. Dependencies supplies the Android Context, and Provider
 * exposes an entry point.
 */
package co.belvirex.webbridgepages.di

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

interface WebBridgePagesFeatureInterface {

    fun getWebBridgePageCache(): WebBridgePageCacheInterface

    /**
     * The page at [urlString]; the [bundle] adds the fragment's other arguments.
     */
    fun createWebBridgePageFragment(urlString: String, bundle: Bundle?): Fragment

    fun viewModelFactory(): ViewModelProvider.Factory

    interface Dependencies {
        val context: Context
    }

    interface Provider {
        fun getEntryPoint(): EntryPointInterface

        interface EntryPointInterface
    }
}
