package co.belvirex.commondomain.interfaces

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The screen hosting a web view answers the page's requests for permissions and files.
 */
interface WebChromeClientListener {
    fun onPermissionRequest(request: PermissionRequest)
    fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback)
    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean
}
