package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The switches of the app settings.
 */
class InnerSettings {
    /** Whether the platform's hybrid pages (routes hybrid-pages/{id}) are on for this app. */
    @SerializedName("isCustomPagesEnabled")
    @Expose
    var isCustomPagesEnabled: Boolean? = null
}
