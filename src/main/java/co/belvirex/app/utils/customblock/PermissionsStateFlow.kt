/*
 * Checks each permission once in activate and publishes a map from short name to granted. Nothing
 * rechecks later, so a permission granted while active appears only after reactivation.
 * Deactivation clears the value.
 */
package co.belvirex.app.utils.customblock

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.customblock.VariableStateFlow

/**
 * Publishes which of the camera, location and notification permissions the app holds, under the
 * name "permissions", when activated.
 */
class PermissionsStateFlow(
    private val context: Context = BelvirexBaseApplication.instance,
) : VariableStateFlow<Map<String, Boolean>>("permissions") {

    override fun activate() {
        // mapValues keeps the short names as keys and replaces each manifest permission with
        // whether checkSelfPermission reports it as granted.
        mutableVariable.value = mapOf(
            "camera" to Manifest.permission.CAMERA,
            "location" to Manifest.permission.ACCESS_FINE_LOCATION,
            "notifications" to Manifest.permission.POST_NOTIFICATIONS,
        ).mapValues { ContextCompat.checkSelfPermission(context, it.value) == PackageManager.PERMISSION_GRANTED }
    }

    override fun deactivate() {
        mutableVariable.value = null
    }
}
