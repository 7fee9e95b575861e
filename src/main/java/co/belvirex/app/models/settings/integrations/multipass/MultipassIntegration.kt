/*
 * Gson fills the IdP settings, and two checks tell whether enough of them are set. Sign-in needs
 * the integration to be enabled and the base URL, path and both credential field names to be
 * present. Account creation also needs the new-user path and both name fields. A blank value
 * counts as unset, so a path of " " fails the sign-in check.
 */
package co.belvirex.app.models.settings.integrations.multipass

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sign-in through the merchant's own identity provider (IdP): where it lives, the paths that sign a
 * customer in or create one, and the names of the form fields it reads.
 */
data class MultipassIntegration(
    @SerializedName("base_url")
    @Expose
    val baseUrl: String? = null,

    @SerializedName("auth_headers")
    @Expose
    val authHeaders: Map<String, String>? = null,

    @SerializedName("path")
    @Expose
    val path: String? = null,

    @SerializedName("new_user_path")
    @Expose
    val newUserPath: String? = null,

    @SerializedName("username_field")
    @Expose
    val userNameField: String? = null,

    @SerializedName("password_field")
    @Expose
    val passwordField: String? = null,

    @SerializedName("first_name_field")
    @Expose
    val firstNameField: String? = null,

    @SerializedName("last_name_field")
    @Expose
    val lastNameField: String? = null,
) : Integration() {

    /**
     * Each of these functions returns its property unchanged, null included.
     */
    fun baseUrl() = baseUrl
    fun path() = path
    fun newUserPath() = newUserPath
    fun userNameField() = userNameField
    fun passwordField() = passwordField
    fun firstNameField() = firstNameField
    fun lastNameField() = lastNameField

    /** The IdP can sign customers in: it has an address, a sign-in path and both credential fields. */
    fun isMerchantIDPConfigured() = enabled == true &&
        listOf(baseUrl, path, userNameField, passwordField).none { it.isNullOrBlank() }

    /** The IdP can also create accounts: it has a new-user path and both name fields. */
    fun isMerchantIDPAccountCreationConfigured() = isMerchantIDPConfigured() &&
        listOf(newUserPath, firstNameField, lastNameField).none { it.isNullOrBlank() }
}
