/*
 * Turns a custom block's cart lines, given as variant raw ids, into app cart lines, and matches
 * them against lines already in the cart. findCartItems pairs the first cart line that holds each
 * variant with the block's quantity, not the line's own, and drops items that have no matching
 * line.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.datamodel.helpers.RawIdHelper
import javax.inject.Inject

/**
 * Turns the cart lines a custom block names (variant raw ids) into the app's cart lines.
 */
class CustomBlockCartItemsHelper @Inject constructor(
    private val variantsDataSource: VariantsDataSourceInterface,
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase,
) {
    suspend fun toCartItems(items: List<CustomBlockCartItem>): List<CartItem> {
        // All variants are fetched in one call, with raw ids turned into global ids.
        val variants = variantsDataSource.findVariantsById(items.map { RawIdHelper.toVariantId(it.variantId) })
        // The result follows the order of the items; a single variant missing from the fetch fails
        // the whole call.
        return items.map { item ->
            val variant = variants.find { RawIdHelper.rawId(it) == item.variantId }
                ?: throw AsyncException.FetchFailedException("Variant ${item.variantId} not found")
            // Duplicate attribute keys keep the last value; the selling plan is applied to each
            // new line before it is returned.
            CartItem(
                product = variant.product,
                variant = variant,
                count = item.quantity,
                attributes = item.attributes.associate { it.key to it.value },
            ).also { setSellingPlanOnCartItemUseCase(it, item.sellingPlanId) }
        }
    }

    /** The lines of [cartItems] that hold the variant of each custom-block item. */
    fun findCartItems(cartItems: List<CartItem>, items: List<CustomBlockCartItem>): List<Pair<CartItem, Int>> =
        items.mapNotNull { item ->
            cartItems.find { RawIdHelper.rawId(it.variant) == item.variantId }?.let { it to item.quantity }
        }
}
