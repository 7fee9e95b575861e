/*
 * Draws the recently viewed products as a horizontally scrolling row of fixed-width cards. Each
 * card shows the product's first image and its title. When the first variant has a price, the card
 * also shows that price, formatted by the state's own function. Tapping a card passes the given
 * context and the item's ProductWithVariantId to the callback, while the caller chooses the
 * image's modifier and content scale.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import java.math.BigDecimal

/**
 * The recently viewed products in one scrolling row (image, title, price); a pressed product goes
 * to [onProductPressed]. Nothing is drawn when there are none.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecentlyViewedContent(
    context: Context,
    recentlyViewedUIState: RecentlyViewedUIState,
    onProductPressed: (Context, ProductWithVariantId) -> Unit,
    aspectRatioAndScale: Pair<Modifier, ContentScale>
) {
    // Loading, Empty and Error also return here, so only Success draws anything.
    if (recentlyViewedUIState !is RecentlyViewedUIState.Success) return
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)
    ) {
        recentlyViewedUIState.recentlyViewed.forEach { item ->
            val product = item.product.product
            // The callback receives item.product, the ProductWithVariantId, not the inner product
            // used for display.
            Column(modifier = Modifier.width(120.dp).clickable { onProductPressed(context, item.product) }) {
                // Only the first image edge is used. With no images the model is null.
                GlideImage(
                    model = product.images?.edges?.firstOrNull()?.node?.url,
                    contentDescription = product.title,
                    modifier = aspectRatioAndScale.first,
                    contentScale = aspectRatioAndScale.second
                )
                // A missing title shows as empty text, while the image's content description stays
                // null.
                Text(text = product.title.orEmpty(), color = BelvirexTheme.colorPalette.textColors.primaryColor)
                // The price line is left out when the first variant or its price is missing.
                // Otherwise the amount is wrapped in a BigDecimal and passed to the formatter with
                // the currency code's name.
                product.variants?.edges?.firstOrNull()?.node?.price?.let { price ->
                    Text(
                        text = recentlyViewedUIState.priceFormat(BigDecimal(price.amount), price.currencyCode.name),
                        color = BelvirexTheme.colorPalette.textColors.primaryColor
                    )
                }
            }
        }
    }
}
