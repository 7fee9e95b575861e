package co.belvirex.app.account.utils.helpers

import androidx.annotation.StringRes

/**
 * Checks the fields of the account forms.
 */
interface ValidationHelperInterface {

    /**
     * Checks the given fields; a field left null is not part of the form and is not checked.
     * @return the string resource of the first problem found, or null when the fields are valid.
     */
    @StringRes
    fun validateUserFields(
        email: String?,
        password: String? = null,
        firstName: String? = null,
        lastName: String? = null,
    ): Int?
}
