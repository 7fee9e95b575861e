/*
 * Renders the notifications screen in Jetpack Compose and turns a tap on a notification into
 * navigation. NotificationsScreen observes the view model's UI state, and NotificationsContent
 * picks a loading, empty, error or list view for it. Each list row calls onNotificationSelected,
 * which tries its branches in a fixed order: a product, a variant, a collection, the cart flag,
 * then custom notifications. A custom notification is turned into an Intent of extras and handed
 * to the hosting context only when that context is a NotificationsListener. NotificationCard lays
 * out one card from its slots, and the previews cover the toolbar, the card and each UI state.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.belvirex.app.R
import co.belvirex.app.notifications.modules.NotificationsViewModel
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.NotificationsListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commonuicompose.components.EmptyStateStandard
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.components.BelvirexCard
import co.belvirex.commonuicompose.components.BelvirexImage
import co.belvirex.commonuicompose.components.BelvirexNetworkImage
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.BelvirexTopAppBar
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import java.util.Date
import kotlinx.collections.immutable.persistentListOf

@Composable
fun NotificationsScreen(
    context: Context,
    notificationsViewModel: NotificationsViewModel,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData first holds a value, so the screen shows the
    // empty state, not loading, before the view model posts.
    val notificationsUIState by notificationsViewModel.notificationsUIStateLiveData.observeAsState()

    BelvirexSurface {
        // The screen's modifier gains full size and the theme margin here, and
        // NotificationsContent passes it only to the list, so the other states do not get this
        // padding.
        NotificationsContent(
            context = context,
            notificationsUIState = notificationsUIState ?: NotificationsUIState.Empty,
            modifier = modifier
                .fillMaxSize()
                .padding(BelvirexTheme.spacing.margin)
        )
    }
}

@Composable
fun NotificationsToolbar(
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit
) {
    // The same title is used for both toolbar variants; only the navigation icon and its click
    // action differ.
    val title = stringResource(R.string.notifications_title)

    when (navigationType) {
        is BelvirexNavigationType.NavigationDrawer -> {
            // In drawer layouts the hamburger icon opens the drawer through the callback carried
            // by the navigation type itself.
            BelvirexTopAppBar(
                title = title,
                navigationIcon = R.drawable.menu_icon_hamburger,
                onNavigationClick = navigationType.openDrawer
            )
        }
        is BelvirexNavigationType.BottomNavigation -> {
            // In bottom-navigation layouts the back arrow reports the press as onBackPress(true).
            BelvirexTopAppBar(
                title = title,
                navigationIcon = R.drawable.ic_back_arrow_black,
                onNavigationClick = { onBackPress(true) }
            )
        }
    }
}

@Composable
fun NotificationsContent(
    context: Context,
    notificationsUIState: NotificationsUIState,
    modifier: Modifier = Modifier
) {
    // Error shows the dialog once from an effect when the state is entered, and the empty state is
    // emitted in its place.
    when (notificationsUIState) {
        is NotificationsUIState.Error -> {
            // The effect leaves composition when the state changes, so moving from Error to
            // another state and back to Error shows the dialog again.
            LaunchedEffect(notificationsUIState) {
                DialogHelper.showErrorDialog(context, R.string.notifications_error)
            }
            EmptyStateStandard()
        }
        is NotificationsUIState.Loading -> LoadingStateStandard()
        is NotificationsUIState.Success -> NotificationsList(context, notificationsUIState, modifier)
        is NotificationsUIState.Empty -> EmptyStateStandard()
    }
}

@Composable
private fun NotificationsList(
    context: Context,
    successState: NotificationsUIState.Success,
    modifier: Modifier = Modifier
) {
    // Items are spaced by the theme margin and centred horizontally, and the modifier passed in
    // from the screen supplies full size and outer padding.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val notifications = successState.notifications

        // Items are addressed by index with no key, so a row is tied to its position in the list,
        // not to the notification's id.
        items(
            count = notifications.size,
            itemContent = { index ->
                val notification = notifications[index]
                val onNotificationClick = {
                    onNotificationSelected(context, notification)
                }

                NotificationsListItem(
                    notification = notification,
                    successState = successState,
                    onNotificationSelected = onNotificationClick
                )
            }
        )
    }
}

/**
 * Only the first matching branch runs, so the order sets priority. A notification with both a
 * product and a collection opens product details, and the collection is used only as a raw id on
 * the variant path. When no branch matches, for example a notification with no targets, no cart
 * flag and a non-custom type, the tap does nothing.
 */
internal fun onNotificationSelected(context: Context,notification: Notification) {
    when {
        notification.product.isNotNull() -> onProductSelected(context, notification)
        notification.variant.isNotNull() -> onVariantSelected(context, notification)
        notification.collection.isNotNull() -> onCollectionSelected(context, notification)
        notification.showCartOnClick -> onCartSelected(context = context)
        notification.type == Type.CUSTOM -> onCustomNotificationSelected(context, notification)
    }
}

/**
 * Opens product details for the attached product and tags the view as coming from the notification
 * page.
 */
private fun onProductSelected(context: Context, notification: Notification) {
    notification.product?.let {
        ProductDetailsNavigator.openProductDetails(
            context,
            it,
            ProductViewSource.push_notification_page
        )
    }
}

/**
 * This branch is reached only when the notification has no product. safeLet receives the variant
 * id and the variant's product, and the block opens that product with the variant preselected,
 * passing the id of the notification's collection when it has one.
 */
private fun onVariantSelected(context: Context, notification: Notification) {
    safeLet(notification.variantId, notification.variant?.product) { variantId, product ->
        ProductDetailsNavigator.openProductDetails(
            context,
            product,
            ProductViewSource.push_notification_page,
            variantId = variantId,
            collectionRawId = notification.collection?.collection?.id
        )
    }
}

/**
 * Opens the products list for the collection wrapped inside the notification's collection object,
 * tagged with the notification-page source.
 */
private fun onCollectionSelected(context: Context, notification: Notification) {
    notification.collection?.let {
        ProductsListNavigator().openProductsListActivity(
            context,
            CollectionViewSource.push_notification_page,
            collection = it.collection
        )
    }
}

private fun onCartSelected(context: Context) {
    // Reached only when the notification has no product, variant or collection and its cart flag
    // is set.
    CartNavigator.openCartFromSource(
        context,
        CartViewSource.push_notification_page
    )
}

/**
 * Custom notifications are sent to the host only when the context implements
 * NotificationsListener; with any other context the tap is ignored.
 */
private fun onCustomNotificationSelected(context: Context, notification: Notification) {
    val notificationsListener = context as? NotificationsListener
    val destination = notification.destination
    val intent = buildCustomNotificationIntent(destination?.getPage(), destination)
    // A bare Intent has null extras, so the listener is called only when a branch in
    // buildCustomNotificationIntent added at least one extra; an unmatched page sends nothing.
    if (intent.extras?.isEmpty == false) {
        notificationsListener?.onNotificationReceived(intent)
    }
}

/**
 * Writes the target as a "destination_page" extra with the page's pathName, plus extra data for
 * some pages. Branches are tried in order, and the first match wins.
 */
private fun buildCustomNotificationIntent(page: DestinationPage?, destination: Destination?): Intent {
    val intent = Intent()
    when {
        // DASHBOARD is checked first, so a dashboard page wins even when the destination is also
        // typed WEB. The tab comes from the destination's "tabIndex" query parameter.
        page == DestinationPage.DASHBOARD -> {
            intent.putExtra("destination_page", DestinationPage.DASHBOARD.pathName)
            intent.putExtra(
                "tabIndex",
                destination?.getQueryParameter("tabIndex")
            )
        }
        // This Type is written in full because the bare Type in this file is the notification's
        // type used above. The branch needs both a WEB type and a non-null url, and it does not
        // depend on the page, so a null page can still lead here.
        destination?.type == co.belvirex.commondomain.models.Type.WEB && destination.url.isNotNull() -> {
            intent.putExtra("destination_page", DestinationPage.WEB.pathName)
            intent.putExtra("url", destination.url)
        }
        page == DestinationPage.WISHLIST -> {
            intent.putExtra("destination_page", DestinationPage.WISHLIST.pathName)
        }
        // The cart target also carries the notification-page source name, so the cart screen can
        // record where it was opened from.
        page == DestinationPage.CART -> {
            intent.putExtra("destination_page", DestinationPage.CART.pathName)
            intent.putExtra(
                "source",
                CartViewSource.push_notification_page.name
            )
        }
        page == DestinationPage.ACCOUNT -> {
            intent.putExtra("destination_page", DestinationPage.ACCOUNT.pathName)
        }
        page == DestinationPage.ORDERS -> {
            intent.putExtra("destination_page", DestinationPage.ORDERS.pathName)
        }
    }

    return intent
}

@Composable
fun NotificationCard(
    appIcon: @Composable () -> Unit,
    appName: String,
    date: String,
    headingText: String,
    bodyText: String,
    onNotificationSelected: () -> Unit,
    modifier: Modifier = Modifier,
    trailingImage: @Composable (() -> Unit)? = null,
) {
    // The click handler sits on the whole card, so tapping anywhere on it selects the
    // notification.
    BelvirexCard(modifier = modifier.clickable(onClick = onNotificationSelected)) {
        Column(modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium)) {
            // Header section
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and app name are grouped on the left, and SpaceBetween in the outer row
                // pushes the date to the far end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    appIcon()

                    Text(
                        text = appName,
                        color = BelvirexTheme.colors.textColors.secondaryText,
                        style = BelvirexTheme.typography.supportingText
                    )
                }

                Text(
                    text = date,
                    color = BelvirexTheme.colors.textColors.secondaryText,
                    style = BelvirexTheme.typography.supportingText,
                    textAlign = TextAlign.End
                )
            }

            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

            // Content
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child, this column gets the width left after the unweighted
                // trailing content is measured, so the text wraps beside the image.
                Column(modifier = Modifier.fillMaxWidth().weight(0.1f)) {
                    // The heading is cut to one line and the body below to two, which keeps cards
                    // at a bounded height.
                    Text(
                        text = headingText,
                        maxLines = 1,
                        color = BelvirexTheme.colors.textColors.primaryText,
                        style = BelvirexTheme.typography.mainText
                    )

                    Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

                    Text(
                        text = bodyText,
                        maxLines = 2,
                        color = BelvirexTheme.colors.textColors.secondaryText,
                        style = BelvirexTheme.typography.supportingText
                    )
                }

                // The gap before the trailing image is added only when an image slot is given, so
                // text-only cards have no trailing space.
                trailingImage?.let {
                    Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

                    it()
                }
            }
        }
    }
}

@Preview
@Composable
fun NotificationCardPreview() {
    BelvirexTheme {
        // Sample card with both an icon and a trailing image, to check the full layout.
        NotificationCard(
            appIcon = {
                BelvirexImage(
                    imageUrl = "https://cdn.shop.example/files/app_icon.png",
                    modifier = Modifier.size(16.dp)
                )
            },
            appName = "Sample Shop",
            date = "Today at 4:20AM",
            headingText = "Title",
            bodyText = "Description",
            onNotificationSelected = {},
            trailingImage = {
                BelvirexNetworkImage(
                    imageUrl = "https://cdn.shop.example/files/caps.jpg",
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}

@Preview
@Composable
fun NotificationsToolbarPreview() {
    BelvirexTheme {
        // Previews the bottom-navigation variant, which shows the back arrow.
        NotificationsToolbar(
            navigationType = BelvirexNavigationType.BottomNavigation.EmptyState,
            onDestinationSelected = {},
            onBackPress = { }
        )
    }
}

@Preview
@Composable
fun NotificationsContentSuccessPreview() {
    BelvirexTheme {
        // Three sample notifications, one TEXT and two IMAGE, show the list layout for mixed
        // types.
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Success(
                appIconUrl = "https://cdn.shop.example/files/app_icon.png",
                notifications = persistentListOf(
                    Notification(
                        id = "1",
                        deliveryDate = Date(),
                        headingText = "New Drop, Who Dis?",
                        gcs = "cd!d",
                        imageUrl = "https://cdn.shop.example/files/new_drop.jpg",
                        pushText = "Check out our latest products, hand selected just for you.",
                        readFlag = true,
                        type = Type.TEXT,
                    ),
                    Notification(
                        id = "2",
                        deliveryDate = Date(),
                        headingText = "New Drop, Who Dis?",
                        gcs = "cd!d",
                        imageUrl = "https://cdn.shop.example/files/new_drop.jpg",
                        pushText = "Check out our latest products, hand selected just for you.",
                        readFlag = true,
                        type = Type.IMAGE,
                    ),
                    Notification(
                        id = "3",
                        deliveryDate = Date(),
                        headingText = "New Drop, Who Dis?",
                        gcs = "cd!d",
                        imageUrl = "https://cdn.shop.example/files/new_drop.jpg",
                        pushText = "Check out our latest products, hand selected just for you.",
                        readFlag = true,
                        type = Type.IMAGE,
                    )
                )
            )
        )
    }
}

@Preview
@Composable
fun NotificationsContentErrorPreview() {
    BelvirexTheme {
        // Error renders the empty state and runs the effect that shows the error dialog with the
        // preview's context.
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Error
        )
    }
}

@Preview
@Composable
fun NotificationsContentLoadingPreview() {
    BelvirexTheme {
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Loading
        )
    }
}

@Preview
@Composable
fun NotificationsContentEmptyPreview() {
    BelvirexTheme {
        NotificationsContent(
            context = LocalContext.current,
            notificationsUIState = NotificationsUIState.Empty
        )
    }
}
