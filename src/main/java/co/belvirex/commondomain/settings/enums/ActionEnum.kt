/*
 * Maps lowercase JSON action strings such as "webpage" to four constants when Gson reads or writes
 * action settings.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class ActionEnum {

    @SerializedName("collection")
    @Expose
    COLLECTION,

    @SerializedName("webpage")
    @Expose
    WEB_PAGE,

    @SerializedName("product")
    @Expose
    PRODUCT,

    @SerializedName("static")
    @Expose
    STATIC
}
