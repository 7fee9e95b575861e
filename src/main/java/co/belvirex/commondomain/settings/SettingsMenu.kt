package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingsMenu {
    @SerializedName("title")
    @Expose
    var title: String? = null
}
