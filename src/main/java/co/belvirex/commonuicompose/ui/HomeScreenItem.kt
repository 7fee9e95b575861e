/*
 * Shows the destination of the screen at index i as plain text. A screen whose destination is null
 * renders nothing.
 */
package co.belvirex.commonuicompose.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.HomeScreenItem(items: List<Screen>, i: Int) {
    items[i].destination?.let { Text(text = it) }
}
