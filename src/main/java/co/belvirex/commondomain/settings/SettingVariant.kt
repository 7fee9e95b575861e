/*
 * Gson model: an enabled flag plus an optional namespace and key, defaulting to off and null.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class SettingVariant(
    @Expose val enabled: Boolean = false,
    @Expose val namespace: String? = null,
    @Expose val key: String? = null
)
