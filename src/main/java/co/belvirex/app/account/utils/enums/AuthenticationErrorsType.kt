/*
 * Names the three account actions that can fail: sign-up, sign-in and password change.
 */
package co.belvirex.app.account.utils.enums

/**
 * The account action an error belongs to; it picks the title of the error dialog.
 */
enum class AuthenticationErrorsType {
    SIGN_UP,
    SIGN_IN,
    CHANGE_PASSWORD
}
