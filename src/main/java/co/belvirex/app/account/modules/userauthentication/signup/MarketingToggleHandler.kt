/*
 * Turns each new switch state into a MarketingSwitchToggled event carrying that Boolean and sends
 * it to the event handler.
 */
package co.belvirex.app.account.modules.userauthentication.signup

internal class MarketingToggleHandler(
    private val eventHandler: SignUpUIContract.EventHandler,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) =
        eventHandler(SignUpUIContract.Event.MarketingSwitchToggled(value))
}
