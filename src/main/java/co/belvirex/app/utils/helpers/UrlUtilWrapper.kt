/*
 * Delegates URL validity checks to Android's URLUtil through UrlUtilInterface.
 */
package co.belvirex.app.utils.helpers

import android.webkit.URLUtil

object UrlUtilWrapper: UrlUtilInterface {
    override fun isValidUrl(url: String): Boolean = URLUtil.isValidUrl(url)
}
