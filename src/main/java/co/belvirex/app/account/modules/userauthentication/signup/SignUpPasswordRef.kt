/*
 * Returns a reference bound to this view model's password property, so writes through it update
 * that property.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.reflect.KMutableProperty0

internal fun SignUpViewModel.signUpPasswordRef(): KMutableProperty0<TextFieldValue> =
    ::password
