/*
 * Fetches every variant named by the lines in one call and indexes them by id string. It then
 * builds one cart item per line whose merchandise id is in that index, keeping the lines' order.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import com.shopify.checkoutsheetkit.lifecycleevents.CartLine
import javax.inject.Inject

/**
 * Turns the lines of a completed checkout's cart into cart items: each line's variant, fetched
 * from the store, with the line's quantity. A line whose variant the store no longer has is left
 * out.
 */
class ConvertCartLineToCartItemUseCase @Inject constructor(
    private val variantsDataSource: VariantsDataSourceInterface,
) {
    suspend operator fun invoke(lines: List<CartLine>): List<CartItem> {
        // Lines with a null merchandise id add nothing to the request and find no variant below,
        // so they are dropped.
        val variants = variantsDataSource.findVariantsById(lines.mapNotNull { it.merchandiseId })
            .associateBy { it.id.toString() }
        // A line matches when its merchandise id equals the variant id's toString, so both must
        // use the same id form. Two lines naming the same variant each get their own item.
        return lines.mapNotNull { line ->
            variants[line.merchandiseId]?.let { variant -> CartItem(variant.product, variant, line.quantity) }
        }
    }
}
