/*
 * The runtime permissions the app checks, each carrying the manifest name that the checker passes
 * on.
 */
package co.belvirex.commonandroid.sealeds

import android.Manifest

/** A runtime permission, by its manifest name ([type]). */
sealed class Permission(val type: String) {
    object Camera : Permission(Manifest.permission.CAMERA)
}
