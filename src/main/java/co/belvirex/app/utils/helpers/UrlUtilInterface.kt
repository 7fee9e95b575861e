/*
 * Lets callers check whether a URL is valid through an interface.
 */
package co.belvirex.app.utils.helpers

interface UrlUtilInterface {
    fun isValidUrl(url: String): Boolean
}
