/*
 * Connects a WebView's permission and file requests to Android's activity-result APIs. Camera and
 * microphone requests and geolocation prompts all go through askFor, which checks what the app
 * already holds and launches the system permission dialog only for the rest. File choosing uses a
 * second launcher. Each flow keeps one pending callback in a field, which its launcher's result
 * invokes and then clears.
 */
package co.belvirex.commonui.helpers

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentActivity
import co.belvirex.commondomain.interfaces.WebChromeClientListener

/**
 * Answers a web page's requests for the camera, the microphone, the location and files by asking
 * the user. Create it before the fragment (or activity) starts, e.g. in onAttach: it registers its
 * result launchers.
 *
 * @param packageId the app's package id
 */
class WebChromeClientHelper(
    packageId: String,
    private val activity: FragmentActivity,
    fragment: ActivityResultCaller,
) : WebChromeClientListener {

    /**
     * The pending permission answer; a second askFor before the dialog returns replaces it.
     */
    private var onPermissionsResult: ((Map<String, Boolean>) -> Unit)? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registering during construction is why the helper must exist before the caller starts.
     */
    private val permissionsLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onPermissionsResult?.invoke(results)
            onPermissionsResult = null
        }

    private val fileChooserLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            filePathCallback = null
        }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Resources with no Android permission map to null, so they are never asked for and never
        // granted.
        val permissionsByResource = request.resources.associateWith {
            when (it) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                else -> null
            }
        }
        // Example: with the camera granted and the microphone denied, only the video resource is
        // granted. When nothing is granted, including a request with no known resource, the
        // request is denied.
        askFor(permissionsByResource.values.filterNotNull()) { granted ->
            val grantedResources = permissionsByResource.filterValues { it != null && it in granted }.keys
            if (grantedResources.isEmpty()) request.deny() else request.grant(grantedResources.toTypedArray())
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // Only fine location is asked for, so a non-empty set means it is held; the false tells
        // WebView not to keep the answer.
        askFor(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted ->
            callback.invoke(origin, granted.isNotEmpty(), false)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Returning false tells WebView that this client will not call the callback.
        if (filePathCallback == null || fileChooserParams == null) return false
        // A chooser left open gets no files, so its page can ask again.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        fileChooserLauncher.launch(fileChooserParams.createIntent())
        return true
    }

    /** Asks for the permissions not granted yet and passes on the ones the app then holds. */
    private fun askFor(permissions: List<String>, onResult: (granted: Set<String>) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // When every permission is already held, the answer comes at once, with no dialog and no
        // pending callback.
        if (missing.isEmpty()) {
            onResult(permissions.toSet())
            return
        }
        // Example: the camera is held and the microphone is missing, so only the microphone is
        // asked for; a denial yields a set holding just the camera.
        onPermissionsResult = { results ->
            onResult(permissions.filter { it !in missing || results[it] == true }.toSet())
        }
        permissionsLauncher.launch(missing.toTypedArray())
    }
}
