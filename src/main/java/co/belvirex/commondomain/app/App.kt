/*
 * Gson model of the merchant app. Each field is filled from the JSON key in its SerializedName and
 * stays null when that key is missing; settings holds the nested settings object.
 */
package co.belvirex.commondomain.app

import co.belvirex.commondomain.settings.Settings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The merchant's app as the platform describes it: its Shopify store and its settings.
 */
class App {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("mainLogo")
    @Expose
    var mainLogo: String? = null

    @SerializedName("shopifyStore")
    @Expose
    var shopifyStore: String? = null

    @SerializedName("shopifyApiKey")
    @Expose
    var shopifyApiKey: String? = null

    @SerializedName("settings")
    @Expose
    var settings: Settings? = null
}
