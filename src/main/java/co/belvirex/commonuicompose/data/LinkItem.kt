package co.belvirex.commonuicompose.data

import androidx.annotation.DrawableRes

/** One row of a link block card: an optional icon and its text. */
data class LinkItem(
    val text: String,
    @DrawableRes val icon: Int? = null
)
