/*
 * Renders every form-field composable in one scrollable column, with sample data for previewing
 * them. The caller creates and owns four MutableState<TextFieldValue> holders and passes them in,
 * and the class is then called as a composable. Each field reads the current value from its state
 * and writes edits back through a remembered lambda. Forms that use the same holder stay in step,
 * so an email typed in the sign-in form also shows in the sign-up form. Inputs with no state
 * behind them get fixed literals.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Implements the composable function type itself, so an instance can be passed wherever a
 * composable lambda is expected, and the states it closes over outlive each recomposition.
 */
internal class FormFieldsPreviewContent(
    private val emailState: MutableState<TextFieldValue>,
    private val passwordState: MutableState<TextFieldValue>,
    private val firstNameState: MutableState<TextFieldValue>,
    private val lastNameState: MutableState<TextFieldValue>,
) : @Composable () -> Unit {
    /**
     * Reading each state's value here subscribes this scope to it, so any write through a change
     * lambda recomposes the whole column.
     */
    @Composable
    override fun invoke() {
        // The vertical scroll is needed because the stacked forms can be taller than the viewport,
        // and the large grid spacing separates them.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.large),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            StandardSingleField(input = "taylor@store.example")
            // Each change lambda is remembered with its state as the key. The same lambda instance
            // is reused across recompositions and is rebuilt only if a different MutableState is
            // supplied.
            SignInField(
                email = emailState.value,
                emailChanged = remember(emailState) { { value: TextFieldValue -> emailState.value = value } },
                password = passwordState.value,
                passwordChanged = remember(passwordState) { { value: TextFieldValue -> passwordState.value = value } },
            )
            // This form reuses the email and password holders from the sign-in form and the name
            // holders used by the forms below it, so the sign-up form mirrors their edits.
            SignUpField(
                firstName = firstNameState.value,
                firstNameChanged = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastName = lastNameState.value,
                lastNameChanged = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                email = emailState.value,
                emailChanged = remember(emailState) { { value: TextFieldValue -> emailState.value = value } },
                password = passwordState.value,
                passwordChanged = remember(passwordState) { { value: TextFieldValue -> passwordState.value = value } }
            )
            // Only the first and last names are backed by state. After the named street address,
            // the remaining address arguments are passed by position as fixed literals.
            ShippingField(
                firstName = firstNameState.value,
                firstNameChanged = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastName = lastNameState.value,
                lastNameChanged = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                streetAddress = "100 Sample Street",
                "",
                "",
                "",
                "",
                "",
            )
            // The address is the same as the plain shipping form's, plus a fixed email that is not
            // tied to the email state.
            ShippingFieldWithEmail(
                firstName = firstNameState.value,
                firstNameChanged = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastName = lastNameState.value,
                lastNameChanged = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                streetAddress = "100 Sample Street",
                "",
                "",
                "",
                "",
                "",
                email = "taylor@store.example",
            )
            // This form extends the previous one with a fixed phone number, and its email again
            // stays separate from the shared email state.
            ShippingFieldWithEmailAndPhone(
                firstName = firstNameState.value,
                firstNameChanged = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastName = lastNameState.value,
                lastNameChanged = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                streetAddress = "100 Sample Street",
                "",
                "",
                "",
                "",
                "",
                email = "taylor@store.example",
                phone = "+1 (555) 010-0100",
            )
            // The contact form shows the same sample street address.
            ContactInformationField(
                firstName = firstNameState.value,
                firstNameChanged = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastName = lastNameState.value,
                lastNameChanged = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                streetAddress = "100 Sample Street",
            )
            // Every value here is a literal and no change callbacks are passed, so this form's
            // content does not depend on any of the four states.
            ReviewField(
                name = "Taylor Reed",
                email = "taylor@store.example",
                title = "Just perfect!",
                message = ""
            )
            // Like the review form, the card form receives only fixed strings and is unaffected by
            // the shared states.
            CardField(
                number = "",
                expDate = "",
                cvv = "",
            )
        }
    }
}
