package co.belvirex.commonuicompose.data

import androidx.annotation.DrawableRes
import co.belvirex.commonuicompose.R

/** A product of an order summary's bundle, shown by its image. */
data class Product(
    val id: String,
    @DrawableRes val image: Int = R.drawable.placeholder
)
