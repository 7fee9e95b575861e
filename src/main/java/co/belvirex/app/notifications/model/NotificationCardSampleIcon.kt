/*
 * Holds a composable lambda that draws the placeholder drawable as a decorative icon, with no
 * content description, at the theme's medium icon size; the first sample card uses it as its app
 * icon.
 */
package co.belvirex.app.notifications.model

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import co.belvirex.app.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Shared icon lambda for the first sample card; sized by the theme's medium icon dimension so it
 * follows theme changes rather than a fixed dp.
 */
internal object NotificationCardSampleIcon {
    /**
     * Stored as a val, so every read hands out the same lambda instance.
     */
    internal val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.placeholder),
            contentDescription = null,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
        )
    }
}
