/*
 * Wraps a bound mutable property as a function, so each TextFieldValue passed in is written
 * straight into that property.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.reflect.KMutableProperty0

internal class EmailSetter(
    private val property: KMutableProperty0<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) = property.set(value)
}
