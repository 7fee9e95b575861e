/*
 * Turns requested items into cart lines and adds them all in one call; each item is a variant raw
 * id with a quantity, attributes and an optional selling plan. Variants are fetched in a single
 * batch. A failed fetch, or a requested id missing from the result, throws FetchFailedException
 * before the cart is touched.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CartAddSource

/**
 * Adds variants, given by their raw ids, to the cart. The store's refusal of an item comes
 * through as the cart's UserException.
 */
class AddToCartUseCase(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val variantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource,
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase =
        SetSellingPlanOnCartItemUseCase(SubscriptionProductsRepository, LogHelper),
) : AddToCartUseCaseInterface {

    override suspend fun invoke(items: List<AddToCartItem>, cartAddSource: CartAddSource) {
        val variants = try {
            // One lookup covers all items: raw ids are converted to variant ids here, and the
            // match below goes the other way with RawIdHelper.rawId.
            variantsDataSource.findVariantsById(items.map { RawIdHelper.toVariantId(it.variantRawId) })
        } catch (e: Exception) {
            // Only the cause's message text is kept; the original exception is not attached to the
            // new one.
            throw AsyncException.FetchFailedException("Failed to fetch variants: ${e.message}")
        }
        // All lines are built before addItems is called, so one missing variant leaves the cart
        // unchanged even when earlier items were found.
        val cartItems = items.map { item ->
            val variant = variants.find { RawIdHelper.rawId(it) == item.variantRawId }
                ?: throw AsyncException.FetchFailedException("Variant ${item.variantRawId} not found")
            // Attributes become a map keyed by attribute key, so a repeated key keeps its last
            // value. The selling plan is looked up and set on each line in turn before the batch
            // add.
            CartItem(
                product = variant.product,
                variant = variant,
                count = item.quantity,
                attributes = item.attributes.associate { it.key to it.value },
            ).also { setSellingPlanOnCartItemUseCase(it, item.sellingPlanRawId) }
        }
        cartRepository.addItems(cartItems)
    }
}
