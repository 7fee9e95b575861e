/*
 * Renders the account screen: a greeting, a bordered list of configurable account options, a
 * recently viewed products section and a delete-account button. MyAccountScreen reads two LiveData
 * streams from MyAccountViewModel, turns missing values into Empty states and passes them,
 * together with the view model's click handlers as method references, to MyAccountContent.
 * MyAccountContent picks a loading, empty or full layout from the account state alone. Only the
 * full layout, MyAccount, uses the recently viewed state, and it hands that state on to
 * RecentlyViewedContent. Clicks travel back out through three callbacks that carry the Android
 * context, and MyAccount keeps no state of its own besides its scroll position.
 */
package co.belvirex.app.account.modules.myAccount

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.R
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedContent
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedProduct
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState
import co.belvirex.app.utils.helpers.PriceFormatHelper
import co.belvirex.app.utils.helpers.ThemesHelper
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonuicompose.components.EmptyStateStandard
import co.belvirex.commonuicompose.components.LoadableImage
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.TertiaryButton
import co.belvirex.commonuicompose.components.TextLineOption
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.shopify.buy3.Storefront
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Entry point tied to the view model. If the context implements AccountListener, it is told
 * onShowMyAccount; any other context is skipped silently by the safe cast. This call sits directly
 * in the composable body rather than in an effect, so it runs again on each recomposition, not
 * once per visit.
 */
@Composable
fun MyAccountScreen(
    context: Context,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    model: MyAccountViewModel = viewModel()
) {
    (context as? AccountListener)?.onShowMyAccount()

    // observeAsState yields null until the LiveData holds a value, so both states can be null on
    // the first frames. The Elvis fallbacks in the call below map that null to Empty.
    val myAccountState = model.myAccountUIStateLiveData.observeAsState().value
    val recentlyViewedState = model.recentlyViewedUIStateLiveData.observeAsState().value

    BelvirexSurface {
        // The fill and margin padding built here reach the layout only when the account state is
        // Success, because MyAccountContent passes the modifier to that branch alone.
        val modifierWithDefaultPadding = modifier
            .fillMaxSize()
            .padding(BelvirexTheme.spacing.margin)

        // The handlers are passed as method references, so each click goes straight to the view
        // model with the arguments MyAccount supplies: the context plus the chosen option, the
        // chosen product or the nav controller.
        MyAccountContent(
            context,
            navController,
            myAccountState ?: MyAccountUIState.Empty,
            recentlyViewedState ?: RecentlyViewedUIState.Empty,
            model::onAccountOptionClicked,
            model::onRecentlyViewedProductClicked,
            model::onDeleteAccountClicked,
            modifierWithDefaultPadding
        )
    }
}

/**
 * Stateless switch over the account state, which the previews also call with fixed data. The
 * recently viewed state has no say in which branch is shown, so an Empty or Error account state
 * shows the empty view even when recently viewed products exist.
 */
@Composable
fun MyAccountContent(
    context: Context,
    navController: NavHostController,
    myAccountUIState: MyAccountUIState,
    recentlyViewedUIState: RecentlyViewedUIState,
    onAccountOptionClicked: (Context, NavItemConfig.NavItemIcon) -> Unit,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    onDeleteAccountClicked: (Context, NavHostController) -> Unit,
    modifier: Modifier = Modifier,
    aspectRatioAndScale: Pair<Modifier, ContentScale> = ThemesHelper.configureAspectRatioAndScale()
) {
    when (myAccountUIState) {
        is MyAccountUIState.Success -> {
            MyAccount(
                context,
                navController,
                myAccountUIState,
                recentlyViewedUIState,
                onAccountOptionClicked,
                onRecentlyViewedProductClicked,
                onDeleteAccountClicked,
                modifier,
                aspectRatioAndScale
            )
        }

        is MyAccountUIState.Loading -> {
            // The loading and empty views receive neither the caller's modifier nor its padding.
            LoadingStateStandard()
        }

        is MyAccountUIState.Empty,
        is MyAccountUIState.Error -> {
            // Error shares the Empty view, so the two cases look the same on screen.
            EmptyStateStandard()
        }
    }
}

/**
 * Full account layout. The Glide opt-in is required because GlideImage is used below to load
 * remote option icons.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MyAccount(
    context: Context,
    navController: NavHostController,
    success: MyAccountUIState.Success,
    recentlyViewedUIState: RecentlyViewedUIState,
    onAccountOptionClicked: (Context, NavItemConfig.NavItemIcon) -> Unit,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    onDeleteAccountClicked: (Context, NavHostController) -> Unit,
    modifier: Modifier = Modifier,
    aspectRatioAndScale: Pair<Modifier, ContentScale> = ThemesHelper.configureAspectRatioAndScale()
) {
    val options = success.options
    val firstName = success.firstName

    // The scroll state is remembered across recompositions, so new LiveData values do not reset
    // the scroll position.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // When firstName is set, it is passed as the format argument of the welcome string. A null
        // name falls back to the anonymous greeting.
        Text(
            text = firstName?.let {
                stringResource(id = R.string.account_welcome, it)
            } ?: stringResource(id = R.string.account_welcome_anonymous),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            style = BelvirexTheme.typography.h1
        )

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.medium))

        // The clip and the border use the same button shape, so the row backgrounds do not paint
        // past the rounded outline.
        Column(
            modifier = Modifier
                .clip(BelvirexTheme.shapes.button)
                .border(
                    width = 1.dp,
                    color = BelvirexTheme.colorPalette.coreColors.dividingLines,
                    shape = BelvirexTheme.shapes.button
                )
        ) {
            // One row per option, in list order, with a divider on every row including the last. A
            // null title becomes an empty label, while the nullable title is still used as the
            // icon's content description. forceDrawable is true only for INTERNAL icons; a null
            // icon passes a null url and false. painterResource takes a resource id, so the
            // drawable branch expects one and tints it through getColorForInternalIcon. The Glide
            // branch always tints with secondaryIcon and shows the supplied placeholder if loading
            // fails.
            options.forEach { option ->
                TextLineOption(
                    modifier = Modifier.fillMaxWidth(),
                    label = option.title.orEmpty(),
                    backgroundColor = BelvirexTheme.colorPalette.coreColors.modalBackground,
                    iconRight = R.drawable.ic_chevron_right,
                    iconRightSize = BelvirexTheme.dimensions.icons.medium,
                    showDivider = true,
                    iconLeftContent = {
                        LoadableImage(
                            modifier = null,
                            drawableUrl = option.icon?.url,
                            forceDrawable = option.icon?.type == Image.ImageType.INTERNAL,
                            contentDrawable = {
                                Icon(
                                    painter = painterResource(it),
                                    contentDescription = option.title,
                                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                                    tint = getColorForInternalIcon(option.icon)
                                )
                            },
                            contentLoadable = { image, placeHolder ->
                                GlideImage(
                                    model = image,
                                    contentDescription = option.title,
                                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                                    colorFilter = ColorFilter.tint(
                                        BelvirexTheme.colorPalette.coreColors.secondaryIcon
                                    ),
                                    failure = placeholder(placeHolder)
                                )
                            }
                        )
                    },
                    onLineClicked = {
                        onAccountOptionClicked(context, option)
                    }
                )
            }
        }

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.large))

        // The heading appears in every Success layout, even when the recently viewed state is
        // Empty or Loading; RecentlyViewedContent decides what is drawn beneath it.
        Text(
            text = stringResource(id = R.string.account_recently_viewed),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            style = BelvirexTheme.typography.h3
        )

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

        // aspectRatioAndScale arrives unchanged from MyAccountContent, whose default comes from
        // ThemesHelper.configureAspectRatioAndScale.
        RecentlyViewedContent(
            context = context,
            recentlyViewedUIState = recentlyViewedUIState,
            onProductPressed = onRecentlyViewedProductClicked,
            aspectRatioAndScale = aspectRatioAndScale
        )

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.medium))

        // The Box spans the full width so the button can be centred; the child's align modifier
        // overrides the TopStart content alignment.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The button is a fixed 167dp wide whatever the label length. A click only forwards
            // the context and the nav controller to the callback, and any confirmation or
            // navigation is left to that handler.
            TertiaryButton(
                icon = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = BelvirexTheme.spacing.grid.medium)
                    .width(167.dp),
                text = stringResource(id = R.string.delete_account_button),
                onClick = {
                    onDeleteAccountClicked(context, navController)
                }
            )
        }
    }
}

/**
 * Tint for drawable icons. Only an image whose url equals the subscriptions key gets the
 * subscriptions state colour; any other url, and a null image, gets secondaryIcon.
 */
@Composable
private fun getColorForInternalIcon(image: Image?): Color {
    return if (image?.url == "menu-icon-subscriptions") {
        BelvirexTheme.colorPalette.stateColors.subscriptions
    } else {
        BelvirexTheme.colorPalette.coreColors.secondaryIcon
    }
}

/**
 * Sample Success state with eight text-only options and three titled products. firstName is null,
 * so the anonymous greeting shows. Each option's icon is null, so every row passes a null url and
 * forceDrawable false to LoadableImage.
 */
@Composable
fun MyAccountContentSuccessPreview() {

    // Options
    val options = persistentListOf(
        NavItemConfig.NavItemIcon(
            "My Orders",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "My Favorites",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "My WebBridge Page",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Web View",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Share With Friends",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "My Rewards",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Manage Subscriptions",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Notifications",
            null,
            null
        ),
    )

    // Products
    val products = persistentListOf(
        ProductWithVariantId(
            shopifyProduct = Storefront.Product()
                .apply {
                    title = "Red Hat"
                },
            variantId = ""
        ),
        ProductWithVariantId(
            shopifyProduct = Storefront.Product()
                .apply {
                    title = "Black Coat"
                },
            variantId = ""
        ),
        ProductWithVariantId(
            shopifyProduct = Storefront.Product()
                .apply {
                    title = "Green Shoes"
                },
            variantId = ""
        )
    )

    // The theme wraps the content so that the BelvirexTheme values read inside MyAccount resolve.
    // The context and the nav controller are created inside it only to satisfy the callback
    // signatures, and the callbacks do nothing here.
    BelvirexTheme {
        val context = LocalContext.current
        val navController = rememberNavController()
        // 2 / 3f is about 0.667 as a width-to-height ratio, so product images here are taller than
        // they are wide and are scaled with Fit.
        MyAccountContent(
            context = context,
            navController = navController,
            myAccountUIState = MyAccountUIState.Success(
                firstName = null,
                options = options
            ),
            RecentlyViewedUIState.Success(
                recentlyViewed = products.map {
                    // Each sample product becomes a RecentlyViewedProduct with variantIds set to
                    // null, and the price format comes from PriceFormatHelper.
                    RecentlyViewedProduct(product = it, variantIds = null)
                }.toImmutableList(),
                priceFormat = PriceFormatHelper.getProductPriceFormat()
            ),
            onAccountOptionClicked = { _, _ -> },
            onRecentlyViewedProductClicked = { _, _ -> },
            onDeleteAccountClicked = { _, _ -> },
            modifier = Modifier.padding(20.dp),
            aspectRatioAndScale = Pair(
                Modifier.aspectRatio(2 / 3f),
                ContentScale.Fit
            )
        )
    }
}

/**
 * Uses the same options as the previous sample but an Empty recently viewed state. The heading
 * still shows, and RecentlyViewedContent renders its Empty case below it.
 */
@Composable
fun MyAccountContentSuccessWithEmptyProductsPreview() {

    // Options
    val options = persistentListOf(
        NavItemConfig.NavItemIcon(
            "My Orders",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "My Favorites",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "My WebBridge Page",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Web View",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Share With Friends",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "My Rewards",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Manage Subscriptions",
            null,
            null
        ),
        NavItemConfig.NavItemIcon(
            "Notifications",
            null,
            null
        ),
    )

    BelvirexTheme {
        val context = LocalContext.current
        val navController = rememberNavController()
        MyAccountContent(
            context = context,
            navController = navController,
            myAccountUIState = MyAccountUIState.Success(
                firstName = null,
                options = options
            ),
            recentlyViewedUIState = RecentlyViewedUIState.Empty,
            onAccountOptionClicked = { _, _ -> },
            onRecentlyViewedProductClicked = { _, _ -> },
            onDeleteAccountClicked = { _, _ -> },
            modifier = Modifier.padding(20.dp),
            aspectRatioAndScale = Pair(
                Modifier.aspectRatio(2 / 3f),
                ContentScale.Fit
            )
        )
    }
}

/**
 * Theme wrapper around MyAccountContentPreviewLoading; the error and empty previews below follow
 * the same pattern.
 */
@Composable
fun MyAccountContentLoadingPreview() {
    BelvirexTheme {
        MyAccountContentPreviewLoading()
    }
}

@Composable
fun MyAccountContentErrorPreview() {
    BelvirexTheme {
        MyAccountContentPreviewError()
    }
}

@Composable
fun MyAccountContentEmptyPreview() {
    BelvirexTheme {
        MyAccountContentPreviewEmpty()
    }
}
