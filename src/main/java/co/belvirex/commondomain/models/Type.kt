package co.belvirex.commondomain.models

import com.google.gson.annotations.SerializedName

/**
 * How a [Destination] is opened: inside the app, or as a web page.
 */
enum class Type {
    @SerializedName("internal")
    INTERNAL,

    @SerializedName("web")
    WEB
}
