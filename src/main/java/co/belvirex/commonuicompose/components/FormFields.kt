/*
 * Builds themed form layouts for sign-in, sign-up, shipping, contact, review and card entry by
 * stacking BelvirexDSLInputField calls, separated by BelvirexDSLDivider, inside Columns and Rows.
 * Larger forms nest smaller ones: SignUpField wraps NameField and SignInField, and
 * ShippingFieldWithEmailAndPhone wraps ShippingFieldWithEmail, which wraps ShippingField, which
 * wraps ContactInformationField, which wraps NameField. Only the fields inside NameField and
 * SignInField take a TextFieldValue with a change callback, so the caller owns that state and
 * writes each edit back. All other fields get a plain String and no callback here. In the sign-in
 * and card forms, Next actions lead to a final Done.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.components.internal.DividerOrientation
import co.belvirex.commonuicompose.components.internal.BelvirexDSLDivider
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Wraps one input field and fixes its background to the theme's main background colour. Callers
 * choose only the text, the modifier, an optional trailing icon and the error flag.
 */
@Composable
fun StandardSingleField(
    input: String,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false
) {
    // The theme colour is read during composition, so the background follows whichever
    // BelvirexTheme encloses this call.
    BelvirexDSLInputField(
        modifier = modifier,
        input = input,
        backgroundColor = BelvirexTheme.colors.fixedColors.mainBackground,
        trailingIcon = trailingIcon,
        isError = isError
    )
}

/**
 * Email and password stacked vertically, with their state hoisted: the caller passes the current
 * TextFieldValue and a callback that must store the new value, or typed text is not kept.
 */
@Composable
fun SignInField(
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on this Column, while each inner field builds its own fresh
    // Modifier. So padding or width given by the caller applies to the whole group.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The contentDescription gives accessibility services a label, and the test tag lets UI
        // tests find this node. Changing the tag string breaks tests that look it up.
        BelvirexDSLInputField(
            modifier = Modifier.semantics {
                contentDescription = SEMANTIC_EMAIL
            }.testTag("emailAddressEditText"),
            value = email,
            onValueChange = emailChanged,
            label = signInEmailLabel,
            shape = BelvirexTheme.shapes.field,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
        )
        // Horizontal separator between the two stacked fields, using the divider's default
        // orientation.
        BelvirexDSLDivider()
        // ImeAction.Done on this field closes the sequence begun by the email field's Next.
        // PasswordVisualTransformation masks only what is drawn, and the TextFieldValue handed to
        // passwordChanged still holds the plain text.
        BelvirexDSLInputField(
            modifier = Modifier.semantics {
                contentDescription = SEMANTIC_PASSWORD
            }.testTag("passwordEditText"),
            value = password,
            onValueChange = passwordChanged,
            label = signInPasswordLabel,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            visualTransformation = PasswordVisualTransformation()
        )
    }
}

/**
 * Puts the name row above the email and password fields. Because SignInField is nested, the IME
 * Next chain runs first name, last name, email, then Done on password.
 */
@Composable
fun SignUpField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the sibling forms, this Column always adds fillMaxWidth to the caller's modifier, so
    // the form takes full width even when the caller passes none.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Positional arguments: their order must match NameField's parameters (first name, its
        // callback, last name, its callback), or the two names would be swapped.
        NameField(
            firstName,
            firstNameChanged,
            lastName,
            lastNameChanged
        )
        BelvirexDSLDivider()
        // No modifier is passed, so SignInField uses its default Modifier.
        SignInField(
            email,
            emailChanged,
            password,
            passwordChanged
        )
    }
}

/**
 * Shipping form: the name row and street address from ContactInformationField, then a unit/city
 * row, then a postal code/state/country row. Only the names carry change callbacks; the address
 * parts are plain Strings.
 */
@Composable
fun ShippingField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    unit: String,
    city: String,
    postalCode: String,
    state: String,
    country: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Named arguments are used here, so reordering ContactInformationField's parameters does
        // not mix up the values.
        ContactInformationField(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            streetAddress = streetAddress
        )
        BelvirexDSLDivider()
        // IntrinsicSize.Min gives the Row a definite height, the smallest its children need.
        // Children that fill the maximum height therefore match the fields instead of getting an
        // unbounded height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) on both fields splits the width left after the unweighted divider is
            // measured equally. For example, 300dp left gives each field 150dp.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = unit,
                label = shippingUnitLabel
            )
            // Vertical separator between side-by-side fields. It depends on the Row's intrinsic
            // height set above.
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = city,
                label = shippingCityLabel
            )
        }
        BelvirexDSLDivider()
        // Three equally weighted fields: if 300dp remains after the two dividers, each gets 100dp.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = postalCode,
                label = shippingPostalCodeLabel
            )
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = state,
                label = shippingStateLabel
            )
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            // Last field of the shipping form. Its IME action is not set here, so it uses whatever
            // BelvirexDSLInputField defaults to.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = country,
                label = shippingCountryLabel,
            )
        }
    }
}

/**
 * Adds an email field below the full shipping form. Here the email is a plain String with no
 * change callback, unlike SignInField's TextFieldValue.
 */
@Composable
fun ShippingFieldWithEmail(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    unit: String,
    city: String,
    postalCode: String,
    state: String,
    country: String,
    email: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The outer modifier stays on this Column, and ShippingField gets its default Modifier.
        ShippingField(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            streetAddress = streetAddress,
            unit = unit,
            city = city,
            postalCode = postalCode,
            state = state,
            country = country
        )
        BelvirexDSLDivider()
        // Email keyboard with no auto-capitalisation, but ImeAction.Default rather than Next or
        // Done, so the keyboard's own default action applies.
        BelvirexDSLInputField(
            input = email,
            label = shippingEmailLabel,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Default
            )
        )
    }
}

/**
 * Adds a phone field under ShippingFieldWithEmail. The phone gets no keyboardOptions here, so no
 * phone keyboard type is requested.
 */
@Composable
fun ShippingFieldWithEmailAndPhone(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    unit: String,
    city: String,
    postalCode: String,
    state: String,
    country: String,
    email: String,
    phone: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Everything except phone is forwarded unchanged through ShippingFieldWithEmail and then
        // ShippingField.
        ShippingFieldWithEmail(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            streetAddress = streetAddress,
            unit = unit,
            city = city,
            postalCode = postalCode,
            state = state,
            country = country,
            email = email
        )
        BelvirexDSLDivider()
        // Last field of the deepest shipping variant, using the phoneLabel constant.
        BelvirexDSLInputField(
            input = phone,
            label = phoneLabel
        )
    }
}

/**
 * The name row plus a single street address field. ShippingField reuses it as its top section.
 */
@Composable
fun ContactInformationField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Positional arguments here as well, so this order must follow NameField's parameter
        // order.
        NameField(
            firstName,
            firstNameChanged,
            lastName,
            lastNameChanged
        )
        BelvirexDSLDivider()
        BelvirexDSLInputField(
            input = streetAddress,
            label = streetAddressLabel
        )
    }
}

/**
 * First and last name side by side with equal width. Both are hoisted TextFieldValues, and both
 * use ImeAction.Next so focus moves on to whatever field follows.
 */
@Composable
fun NameField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the intrinsic-height and full-width rules are added
    // after it, so these two always apply.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // KeyboardCapitalization.Sentences asks the keyboard to capitalise the first letter typed.
        // It is a keyboard hint only and does not change the stored text.
        BelvirexDSLInputField(
            modifier = Modifier.weight(1f).semantics {
                contentDescription = SEMANTIC_FIRST_NAME
            }.testTag("firstNameEditText"),
            value = firstName,
            onValueChange = firstNameChanged,
            label = firstNameLabel,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        // Vertical divider between the two names. Its height comes from the Row's
        // IntrinsicSize.Min.
        BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
        // Same setup as the first name field. Only the semantics label, the test tag, the label
        // and the state differ.
        BelvirexDSLInputField(
            modifier = Modifier.weight(1f).semantics {
                contentDescription = SEMANTIC_LAST_NAME
            }.testTag("lastNameEditText"),
            value = lastName,
            onValueChange = lastNameChanged,
            label = lastNameLabel,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
    }
}

/**
 * Review form: name, email, title and a taller message field stacked with dividers, all given as
 * plain Strings with no change callbacks.
 */
@Composable
fun ReviewField(
    name: String,
    email: String,
    title: String,
    message: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        BelvirexDSLInputField(
            input = name,
            label = nameLabel
        )
        BelvirexDSLDivider()
        BelvirexDSLInputField(
            input = email,
            label = reviewEmailLabel,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Default
            )
        )
        BelvirexDSLDivider()
        BelvirexDSLInputField(
            input = title,
            label = titleLabel
        )
        BelvirexDSLDivider()
        // A fixed 216dp height gives the message field room for longer text than the
        // single-line-height fields above it.
        BelvirexDSLInputField(
            modifier = Modifier.height(216.dp),
            input = message,
            label = messageLabel
        )
    }
}

/**
 * Card entry: the full-width card number, then expiry and CVV sharing a row equally. All three
 * request a number keyboard.
 */
@Composable
fun CardField(
    number: String,
    expDate: String,
    cvv: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The only field in this file given a placeholder and a leading icon, both from constants
        // shared with the rest of the package.
        BelvirexDSLInputField(
            input = number,
            label = cardNumberLabel,
            placeholder = cardNumberPlaceholder,
            leadingIcon = cardNumberLeadingIcon,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )
        BelvirexDSLDivider()
        // Same intrinsic-height Row pattern as the shipping rows, so the vertical divider matches
        // the field height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = expDate,
                label = expDateLabel,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            // ImeAction.Done ends the card form's chain: number Next, expiry Next, then CVV Done.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                input = cvv,
                label = cvvLabel,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                )
            )
        }
    }
}

/**
 * Preview that hoists real state, so the sign-in and name fields can be edited in interactive
 * preview.
 */
@CommonUiPreview
@Composable
fun FormFieldsPreview() {
    // TextFieldValue.Saver lets rememberSaveable keep each value, text and selection alike, across
    // recreation, since TextFieldValue cannot be saved directly. Each state starts from its init
    // constant.
    val firstName = rememberSaveable(stateSaver = TextFieldValue.Saver, init = { mutableStateOf(TextFieldValue(firstNameInit)) })
    val lastName = rememberSaveable(stateSaver = TextFieldValue.Saver, init = { mutableStateOf(TextFieldValue(lastNameInit)) })
    val email = rememberSaveable(stateSaver = TextFieldValue.Saver, init = { mutableStateOf(TextFieldValue(emailInit)) })
    val password = rememberSaveable(stateSaver = TextFieldValue.Saver, init = { mutableStateOf(TextFieldValue(passwordInit)) })

    // The state is created outside BelvirexTheme, so only the UI depends on the theme.
    BelvirexTheme {
        Surface {
            Column {
                // Each callback writes the new value back into its MutableState, which triggers
                // recomposition with the updated text.
                SignInField(
                    email = email.value,
                    emailChanged = {
                        email.value = it
                    },
                    password = password.value,
                    passwordChanged = {
                        password.value = it
                    }
                )
                // Shown directly under SignInField. Its Next actions are separate from the sign-in
                // fields above.
                NameField(
                    firstName = firstName.value,
                    firstNameChanged = {
                        firstName.value = it
                    },
                    lastName = lastName.value,
                    lastNameChanged = {
                        lastName.value = it
                    }
                )
            }
        }
    }
}
