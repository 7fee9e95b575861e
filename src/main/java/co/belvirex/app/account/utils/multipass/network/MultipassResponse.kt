package co.belvirex.app.account.utils.multipass.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A model class used to deserialize the response from the Multipass authentication API.
 */
data class MultipassResponse(
    @Expose @SerializedName("status") val status: Int? = null,
    @Expose @SerializedName("token") val token: String? = null,
    @Expose @SerializedName("took") val took: Float? = null,
    @Expose @SerializedName("tgt") val tgt: String? = null,
    @Expose @SerializedName("error_message") val errorMessage: String? = null,
)
