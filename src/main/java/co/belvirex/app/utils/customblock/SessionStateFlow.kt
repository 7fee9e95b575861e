/*
 * Reads the default locale once on activation, so a locale change while active is not seen until
 * reactivation; deactivation clears the value.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import java.util.Locale

/**
 * Publishes the session's language and country under the name "session" while active.
 */
class SessionStateFlow : VariableStateFlow<Map<String, String>>("session") {

    override fun activate() {
        val locale = Locale.getDefault()
        mutableVariable.value = mapOf("language" to locale.language, "country" to locale.country)
    }

    override fun deactivate() {
        mutableVariable.value = null
    }
}
