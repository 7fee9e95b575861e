/*
 * An image reference as read from JSON: "internal" and "external" select ImageType, and a missing
 * type or url stays null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An INTERNAL image names one of the app's drawables in url (e.g. "menu-icon-cart"); any other
 * type is a web address.
 */
@Serializable
data class Image(
    val type: ImageType? = null,
    val url: String? = null
) {
    @Serializable
    enum class ImageType {
        @SerialName("internal")
        INTERNAL,

        @SerialName("external")
        EXTERNAL
    }
}
