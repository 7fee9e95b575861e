/*
 * Callbacks a screen implements to show the account, sign-up, login or my-account views.
 */
package co.belvirex.app.utils.listeners

interface AccountListener {
    fun onShowAccount()
    fun onShowSignUp()
    fun onShowLogin()
    fun onShowMyAccount()
}
