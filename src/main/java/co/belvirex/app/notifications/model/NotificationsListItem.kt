/*
 * Maps one Notification and the screen's success state onto a NotificationCard. The icon comes
 * from the state's app icon URL, the name from the context's applicationName, and the date,
 * heading and body from the notification, with missing values shown as empty strings.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import co.belvirex.commonandroid.extensions.applicationName
import co.belvirex.commonuicompose.components.BelvirexImage
import co.belvirex.commonuicompose.components.BelvirexNetworkImage
import co.belvirex.commonuicompose.theme.BelvirexTheme
import java.text.DateFormat

/**
 * One notification as a card: the app's icon and name, the delivery date, the heading and the
 * text, and for an image notification its picture.
 */
@Composable
internal fun NotificationsListItem(
    notification: Notification,
    successState: NotificationsUIState.Success,
    onNotificationSelected: () -> Unit
) {
    NotificationCard(
        appIcon = {
            successState.appIconUrl?.let {
                BelvirexImage(imageUrl = it, modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium))
            }
        },
        appName = LocalContext.current.applicationName,
        date = notification.deliveryDate?.let { DateFormat.getDateInstance().format(it) }.orEmpty(),
        headingText = notification.headingText.orEmpty(),
        bodyText = notification.pushText.orEmpty(),
        onNotificationSelected = onNotificationSelected,
        trailingImage = notification.imageUrl?.takeIf { notification.type == Type.IMAGE }?.let { imageUrl ->
            { BelvirexNetworkImage(imageUrl = imageUrl, contentDescription = null, modifier = Modifier.size(64.dp)) }
        }
    )
}
