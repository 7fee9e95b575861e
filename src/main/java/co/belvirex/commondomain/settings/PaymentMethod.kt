package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A payment option of the app settings: its method (a PaymentType's paymentMethod, e.g.
 * "paypal-express") and whether the customer signs in before checking out.
 */
class PaymentMethod {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("requiresLogin")
    @Expose
    var requiresLogin: Boolean? = null
}
