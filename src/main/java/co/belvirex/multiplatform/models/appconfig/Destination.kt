/*
 * Where a navigation item leads; the JSON strings "internal" and "web" select Type, and a missing
 * field stays null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Destination(
    val type: Type? = null,
    val url: String? = null
) {
    @Serializable
    enum class Type {
        @SerialName("internal")
        INTERNAL,

        @SerialName("web")
        WEB
    }
}
