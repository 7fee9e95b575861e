/*
 * Gson model locating a metafield by owner type, namespace and key, with the contexts it applies
 * to; all fields nullable.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.MetafieldContext
import co.belvirex.commondomain.settings.enums.MetafieldOwner

import com.google.gson.annotations.Expose

data class SettingMetafield(
    @Expose val type: MetafieldOwner?,
    @Expose val key: String?,
    @Expose val namespace: String?,
    @Expose val contexts: List<MetafieldContext>?
)
