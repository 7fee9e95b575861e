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
 * Preview body for the form-field components: a single instance can be passed wherever a
 * composable lambda is expected. The four states are owned by the caller, so typed text survives
 * recomposition only as long as the caller keeps the same MutableState objects.
 */
internal class FormFieldsPreviewContent(
    private val emailState: MutableState<TextFieldValue>,
    private val passwordState: MutableState<TextFieldValue>,
    private val firstNameState: MutableState<TextFieldValue>,
    private val lastNameState: MutableState<TextFieldValue>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Vertical scroll is needed because the stacked forms can exceed the preview height;
        // spacing comes from the theme grid.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.large),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            StandardSingleField(hint = "taylor@store.example", onTextChange = {})
            SignInField(
                emailValue = emailState.value,
                emailOnTextChangeHandler = remember(emailState) { { value: TextFieldValue -> emailState.value = value } },
                passwordValue = passwordState.value,
                passwordOnTextChangeHandler = remember(passwordState) { { value: TextFieldValue -> passwordState.value = value } },
            )
            SignUpField(
                firstNameValue = firstNameState.value,
                firstNameOnTextChangeHandler = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastNameValue = lastNameState.value,
                lastNameOnTextChangeHandler = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                emailValue = emailState.value,
                emailOnTextChangeHandler = remember(emailState) { { value: TextFieldValue -> emailState.value = value } },
                passwordValue = passwordState.value,
                passwordOnTextChangeHandler = remember(passwordState) { { value: TextFieldValue -> passwordState.value = value } }
            )
            // Only first and last name are wired to state here; the address is fixed and the five
            // positional empty strings after it never change, so editing those fields in the
            // preview has no lasting effect.
            ShippingField(
                firstNameValue = firstNameState.value,
                firstNameOnTextChangeHandler = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastNameValue = lastNameState.value,
                lastNameOnTextChangeHandler = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                addressValue = "100 Sample Street",
                "",
                "",
                "",
                "",
                "",
            )
            // The same first and last name states drive this form and its neighbours, so a name
            // typed in one field appears in all of them.
            ShippingFieldWithEmail(
                firstNameValue = firstNameState.value,
                firstNameOnTextChangeHandler = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastNameValue = lastNameState.value,
                lastNameOnTextChangeHandler = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                addressValue = "100 Sample Street",
                "",
                "",
                "",
                "",
                "",
                emailValue = "taylor@store.example",
            )
            ShippingFieldWithEmailAndPhone(
                firstNameValue = firstNameState.value,
                firstNameOnTextChangeHandler = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastNameValue = lastNameState.value,
                lastNameOnTextChangeHandler = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                addressValue = "100 Sample Street",
                "",
                "",
                "",
                "",
                "",
                emailValue = "taylor@store.example",
                phoneValue = "+1 (555) 010-0100",
            )
            // emailValue receives an address string, so the preview shows that text in the email
            // slot.
            ContactInformationField(
                firstNameValue = firstNameState.value,
                firstNameOnTextChangeHandler = remember(firstNameState) { { value: TextFieldValue -> firstNameState.value = value } },
                lastNameValue = lastNameState.value,
                lastNameOnTextChangeHandler = remember(lastNameState) { { value: TextFieldValue -> lastNameState.value = value } },
                emailValue = "100 Sample Street",
            )
            ReviewField(
                title = "Taylor Reed",
                subtitle = "taylor@store.example",
                body1 = "Just perfect!",
                body2 = ""
            )
            // All three card values are empty, so this shows the field in its blank state.
            CardField(
                holderNameValue = "",
                cardNumberValue = "",
                securityCodeValue = "",
            )
        }
    }
}
