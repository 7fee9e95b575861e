/*
 * The result of validating one shipping address field, carrying a string resource when the field
 * is invalid.
 */
package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes

/** Whether the checkout takes a shipping address's field, and if not the message to show. */
sealed class ShippingFieldValidation {
    object Valid : ShippingFieldValidation()
    class Invalid(@StringRes val errorMessageRes: Int) : ShippingFieldValidation()
}
