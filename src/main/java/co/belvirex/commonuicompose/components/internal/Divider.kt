package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
internal fun BelvirexDSLDivider(
    modifier: Modifier = Modifier,
    orientation: DividerOrientation = BelvirexDSLDividerDefaults.Orientation,
    thickness: Dp = BelvirexDSLDividerDefaults.Thickness,
    color: Color = BelvirexDSLDividerDefaults.Color,
) {

    // Material3 Divider draws a horizontal line, so the vertical case sizes it as a full-height
    // strip one thickness wide.
    val modifier = when(orientation) {
        DividerOrientation.HORIZONTAL -> modifier
        DividerOrientation.VERTICAL -> modifier.fillMaxHeight().width(thickness)
    }

    // Thickness and color go to Divider unchanged for both orientations.
    Divider(modifier, thickness, color)
}
