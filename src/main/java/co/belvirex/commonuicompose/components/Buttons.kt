/*
 * Theme-styled Material 3 buttons and a switch. Each one wraps a Material component and takes its
 * colours, shape and typography from BelvirexTheme, so call sites pass only text, state and
 * callbacks. None of them holds state, and the switch's checked value comes entirely from the
 * caller.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The main call to action: filled, dark while enabled, grey while disabled. */
@Composable
fun MediumButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Read once, so the four container and content colours below all come from the same palette.
    val buttonColors = BelvirexTheme.colorPalette.buttonColors
    // The height is fixed at 48 dp on top of whatever the caller's modifier sets; when enabled is
    // false, the button switches to the disabled colours and ignores taps.
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        shape = BelvirexTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColors.primary,
            contentColor = buttonColors.onPrimary,
            disabledContainerColor = buttonColors.disabled,
            disabledContentColor = buttonColors.onDisabled
        )
    ) {
        Text(text = text, style = BelvirexTheme.typography.mainText)
    }
}

/** An outlined button for secondary actions, with an optional leading icon. */
@Composable
fun TertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null
) {
    // The border and the text share the primary text colour, so the outline matches the label.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = BelvirexTheme.shapes.button,
        border = BorderStroke(1.dp, BelvirexTheme.colors.textColors.primaryText),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = BelvirexTheme.colors.textColors.primaryText)
    ) {
        // The icon and its gap appear only when a resource is given; a null contentDescription
        // leaves the icon unannounced, so only the text is read.
        icon?.let {
            Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium))
            Spacer(modifier = Modifier.width(BelvirexTheme.spacing.grid.small))
        }
        Text(text = text, style = BelvirexTheme.typography.mainText)
    }
}

/** An underlined text action inside cards. */
@Composable
fun BelvirexTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A plain TextButton; the underline and the primary colour come from the inner Text.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = text,
            color = BelvirexTheme.colors.textColors.primaryText,
            style = BelvirexTheme.typography.mainText,
            textDecoration = TextDecoration.Underline
        )
    }
}

/** On: a green track; off: a grey one. */
@Composable
fun BelvirexSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The switch keeps no state of its own: a tap calls onCheckedChange, and the track changes
    // only when the caller passes the new checked value.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = BelvirexTheme.colorPalette.buttonColors.onPrimary,
            checkedTrackColor = BelvirexTheme.colors.stateColors.positive,
            uncheckedThumbColor = BelvirexTheme.colors.fixedColors.secondaryIcon,
            uncheckedTrackColor = BelvirexTheme.colors.fixedColors.outline,
            uncheckedBorderColor = BelvirexTheme.colors.fixedColors.secondaryIcon
        )
    )
}
