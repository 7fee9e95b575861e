/*
 * Renders one link row of a lazy list by taking the entry at a given position and showing its icon
 * and text as a clickable line with a right arrow.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.LinkItem

@Composable
internal fun LazyItemScope.LinkBlockCardLinkItem(
    links: List<LinkItem>,
    index: Int,
    onLinkClick: () -> Unit
) {
    // index must be within the bounds of links, or this lookup throws.
    val item = links[index]
    // onLinkClick carries no index or item, so the caller must bind which link was tapped before
    // passing it in.
    TextLineOption(
        leadingIcon = item.icon,
        label = item.text,
        iconRight = R.drawable.ic_right_arrow,
        clickable = true,
        onLineClicked = onLinkClick
    )
}
