/*
 * Holds a composable lambda whose body is identical to NotificationCardSampleIcon's: the
 * placeholder at the theme's medium icon size, without a content description. The second sample
 * card uses it as its app icon.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.app.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Same icon as NotificationCardSampleIcon, kept as its own object so the second card receives a
 * separate lambda instance.
 */
internal object NotificationCardSampleSecondIcon {
    /**
     * The two bodies are copies, so a change to the icon's look has to be made here and in
     * NotificationCardSampleIcon alike.
     */
    internal val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.placeholder),
            contentDescription = null,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
        )
    }
}
