package co.belvirex.app.cart.utils.pokos

import co.belvirex.app.utils.pokos.ProductWithVariantId

/** A favourited variant offered for the cart; checked once it has been added. */
data class AddFavoriteToCartViewItem(
    val productWithVariantId: ProductWithVariantId,
    val isChecked: Boolean = false,
)
