/*
 * Validates the account form fields in a fixed order and reports only the first failure.
 */
package co.belvirex.app.account.utils.helpers

import android.util.Patterns
import co.belvirex.app.R

object ValidationHelper : ValidationHelperInterface {

    /**
     * Checks run in order: first name, last name, email, then password. Email is always required,
     * and its trimmed value must match the platform's email pattern. A blank first name together
     * with a bad email yields account_empty_first_name. A password of spaces passes, because only
     * emptiness is checked.
     */
    override fun validateUserFields(
        email: String?,
        password: String?,
        firstName: String?,
        lastName: String?,
    ): Int? = when {
        firstName != null && firstName.isBlank() -> R.string.account_empty_first_name
        lastName != null && lastName.isBlank() -> R.string.account_empty_last_name
        email.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> R.string.account_invalid_email
        password != null && password.isEmpty() -> R.string.account_empty_password
        else -> null
    }
}
