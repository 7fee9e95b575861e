/*
 * Holds the shared form text field, together with the label, placeholder, accessibility and
 * starting-value strings the forms use. The editable BelvirexDSLInputField puts BelvirexTheme's
 * text, background and error colours onto a Material 3 TextField. The String overload wraps its
 * text in a TextFieldValue and forwards it read-only with a handler that ignores changes, so
 * display-only rows look the same as editable ones. cardNumberLeadingIcon and CommonUiPreview are
 * ready-made pieces for card fields and previews.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Visible labels grouped by form: sign-in, name, shipping, review and card entry. Several forms
 * show "Email", but each has its own constant, so one can change without touching the others.
 */
internal const val signInEmailLabel = "Email"
internal const val signInPasswordLabel = "Password"
internal const val firstNameLabel = "First name"
internal const val lastNameLabel = "Last name"
internal const val streetAddressLabel = "Street address"
internal const val shippingUnitLabel = "Apt, suite, unit"
internal const val shippingCityLabel = "City"
internal const val shippingPostalCodeLabel = "Postal code"
internal const val shippingStateLabel = "State"
internal const val shippingCountryLabel = "Country"
internal const val shippingEmailLabel = "Email"
internal const val phoneLabel = "Phone"
internal const val nameLabel = "Name"
internal const val reviewEmailLabel = "Email"
internal const val titleLabel = "Review title"
internal const val messageLabel = "Review"
internal const val cardNumberLabel = "Card number"
/**
 * A placeholder, not a label: it shows the expected four-by-four grouping while the card field is
 * empty.
 */
internal const val cardNumberPlaceholder = "1234 5678 9012 3456"
internal const val expDateLabel = "MM/YY"
internal const val cvvLabel = "CVV"

/**
 * Accessibility descriptions kept apart from the visible labels; for example, SEMANTIC_EMAIL reads
 * "Email address" where the label says only "Email".
 */
internal const val SEMANTIC_EMAIL = "Email address"
internal const val SEMANTIC_PASSWORD = "Password"
internal const val SEMANTIC_FIRST_NAME = "First name"
internal const val SEMANTIC_LAST_NAME = "Last name"

/**
 * Fixed starting values for the name, email and password fields.
 */
internal const val firstNameInit = "Taylor"
internal const val lastNameInit = "Reed"
internal const val emailInit = "taylor@store.example"
internal const val passwordInit = "password"

/**
 * Stored as a composable lambda so it can be passed directly as a leadingIcon; the null
 * contentDescription marks the icon as decorative.
 */
internal val cardNumberLeadingIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_credit_card), contentDescription = null)
}

@Preview(name = "Form fields", showBackground = true)
annotation class CommonUiPreview

/**
 * The text field of the forms: borderless on [backgroundColor] so that the forms' dividers
 * separate the fields; in error its label and underline turn red.
 */
@Composable
internal fun BelvirexDSLInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    readOnly: Boolean = false,
    shape: Shape = BelvirexTheme.shapes.field,
    backgroundColor: Color = BelvirexTheme.colors.fixedColors.mainBackground,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // The colours are read from the enclosing BelvirexTheme, so the field follows whichever
    // palette surrounds it.
    val textColors = BelvirexTheme.colors.textColors
    val errorColor = BelvirexTheme.colors.stateColors.negative
    // fillMaxWidth is chained after the caller's modifier, so the field always spans the width it
    // is given. Label and placeholder get a Text slot only when they are non-null. The unfocused
    // indicator is transparent, so an idle field has no underline. Focus draws the underline in
    // the primary text colour, and an error draws it in the negative state colour.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        readOnly = readOnly,
        textStyle = BelvirexTheme.typography.mainText,
        label = label?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColors.primaryText,
            unfocusedTextColor = textColors.primaryText,
            errorTextColor = textColors.primaryText,
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            errorContainerColor = backgroundColor,
            focusedIndicatorColor = textColors.primaryText,
            unfocusedIndicatorColor = Color.Transparent,
            errorIndicatorColor = errorColor,
            focusedLabelColor = textColors.primaryText,
            unfocusedLabelColor = textColors.secondaryText,
            errorLabelColor = errorColor,
            cursorColor = textColors.primaryText
        )
    )
}

/** A field that shows [input] and takes no edits. */
@Composable
internal fun BelvirexDSLInputField(
    input: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    backgroundColor: Color = BelvirexTheme.colors.fixedColors.mainBackground,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // The handler drops every change, so the field always shows input. Each recomposition builds a
    // fresh TextFieldValue with its selection at 0. shape and visualTransformation are not exposed
    // by this overload and keep their defaults.
    BelvirexDSLInputField(
        value = TextFieldValue(input),
        onValueChange = {},
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        readOnly = true,
        backgroundColor = backgroundColor,
        keyboardOptions = keyboardOptions
    )
}
