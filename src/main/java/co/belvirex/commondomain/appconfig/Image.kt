package co.belvirex.commondomain.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An INTERNAL image names one of the app's drawables in url (e.g. "menu-icon-cart"); any other
 * type is a web address.
 */
data class Image(
    @SerializedName("type") @Expose val type: ImageType? = null,
    @SerializedName("url") @Expose val url: String? = null
)
