/*
 * Shows one order summary product as a fixed-size thumbnail: it looks the product up by list
 * position, clips the image to the theme's card shape and makes it clickable.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.data.Product
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Clickable product image at the given position of the order summary list.
 */
@Composable
internal fun LazyItemScope.OrderSummaryProductItem(
    products: List<Product>,
    index: Int,
    onProductClicked: () -> Unit
) {
    // index must be within the bounds of products, or this lookup throws.
    val product = products[index]
    // The image is 52 dp wide by 80 dp tall. clip comes before clickable, so the press ripple
    // stays inside the card shape. The click wrapper is remembered per onProductClicked and is
    // rebuilt only when that handler changes.
    Image(
        painter = painterResource(product.image),
        contentDescription = null,
        modifier = Modifier
            .size(52.dp, 80.dp)
            .clip(BelvirexTheme.shapes.card)
            .clickable(onClick = remember(onProductClicked) { { onProductClicked() } })
    )
}
