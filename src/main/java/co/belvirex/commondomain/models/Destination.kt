/*
 * Wraps a deserialized destination type and URL, and reads query parameters, path segments, an
 * internal page and a navigation route from that URL.
 */
package co.belvirex.commondomain.models

import android.net.Uri
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.navigation.NavRoutes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Destination(
    @SerializedName("type")
    @Expose
    val type: Type? = null,
    @SerializedName("url")
    @Expose
    val url: String? = null
) {

    /**
     * Parsed once on first use and then reused by every getter; a null url is parsed as an empty
     * string.
     */
    private val uri by lazy { Uri.parse(url.orEmpty()) }

    fun getQueryParameter(parameter: String): String? {
        return uri.getQueryParameter(parameter)
    }

    fun getQueryParameterOrLastPathSegment(parameter: String): String? {
        // The path fallback needs at least two segments: "/products/shoe" gives "shoe", while
        // "/shoe" gives null.
        return getQueryParameter(parameter) ?: if (uri.pathSegments.size > 1) uri.pathSegments.lastOrNull() else null
    }

    fun getPage(): DestinationPage? {
        if (type != Type.INTERNAL) return null

        // Matches only the first path segment against each page's pathName; an empty path yields
        // null.
        return DestinationPage.values().find { it.pathName == uri.pathSegments?.getOrNull(0) }
    }

    fun toRoute(): String? {
        return when (type) {
            // Internal URLs go to NavRoutes.fromString unchanged, web URLs are wrapped in a
            // web-view route, and a null type or null web url gives null.
            Type.INTERNAL -> NavRoutes.fromString(url)
            Type.WEB -> url?.let { NavRoutes.webViewWithUrl(it) }
            else -> null
        }
    }

}
