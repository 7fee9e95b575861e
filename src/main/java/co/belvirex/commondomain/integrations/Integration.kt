/*
 * Gson model of an integration: its name, its on/off state and a key, each null when absent.
 * Because it is open, subclasses add their own settings fields, which Gson fills alongside these.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An integration turned on in the app settings, named by one of [IntegrationValues]' values.
 * Integrations with settings of their own extend this class.
 */
open class Integration {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null

    @SerializedName("key")
    @Expose
    var key: String? = null
}
