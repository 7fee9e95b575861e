package co.belvirex.app.models.sailthru

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Sailthru integrations (tracking, and marketing e-mail with the lists a customer can opt in
 * to at sign-up).
 */
data class SailthruIntegration(
    @SerializedName("opt_in_lists")
    @Expose
    val optInLists: List<String>? = null,
) : Integration()
