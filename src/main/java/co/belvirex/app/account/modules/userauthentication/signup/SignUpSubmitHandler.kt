/*
 * Packs the form values into one SignUpClicked event and sends it to the event handler.
 */
package co.belvirex.app.account.modules.userauthentication.signup

internal class SignUpSubmitHandler(
    private val eventHandler: SignUpUIContract.EventHandler,
) : (String, String, String, String, Boolean?) -> Unit {
    /**
     * The four Strings differ only by position, so callers must pass first name, last name, email,
     * password in that order; a null createNewAccount passes through unchanged.
     */
    override fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        createNewAccount: Boolean?,
    ) = eventHandler(
        SignUpUIContract.Event.SignUpClicked(
            firstName,
            lastName,
            email,
            password,
            createNewAccount,
        ),
    )
}
