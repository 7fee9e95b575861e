/*
 * Answers whether the app holds a runtime permission by asking ContextCompat about the
 * permission's manifest name; any result other than PERMISSION_GRANTED gives false.
 */
package co.belvirex.commonandroid.helpers

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.sealeds.Permission

class PermissionCheckerWrapper(private val context: Context) {
    fun isPermissionAllowed(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.type) == PackageManager.PERMISSION_GRANTED
}
