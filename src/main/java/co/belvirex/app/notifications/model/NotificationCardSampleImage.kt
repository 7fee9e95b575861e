/*
 * Holds a composable lambda that draws the placeholder drawable as a decorative 64 dp square, the
 * same size NotificationsListItem gives real notification images; it is the first sample card's
 * trailing image.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.app.R

/**
 * Image lambda for the first sample card; fixed at 64 dp, unlike the icons, which take their size
 * from the theme.
 */
internal object NotificationCardSampleImage {
    internal val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.placeholder),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )
    }
}
