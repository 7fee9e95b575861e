/*
 * A single shared action that does nothing when invoked and returns Unit.
 */
package co.belvirex.app.account.modules.userauthentication.signup

internal object SignUpDialogPreviewAction : () -> Unit {
    override fun invoke() = Unit
}
