/*
 * Stores the converted product even while inactive, so activate can publish the latest one at
 * once. While active, each setProduct publishes immediately. Deactivation clears only the
 * published value; the stored product is kept.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProduct
import com.shopify.buy3.Storefront

/**
 * Publishes the product page's product and its selected variant under the name "product", while
 * active.
 */
class ProductStateFlow(
    private val getCustomBlockVariableProduct: GetCustomBlockVariableProductUseCase = GetCustomBlockVariableProductUseCase(),
) : VariableStateFlow<CustomBlockVariableProduct>("product") {

    private var isActive = false
    private var product: CustomBlockVariableProduct? = null

    /**
     * Suspends while the use case builds the variable from the product and the selected variant's
     * raw id.
     */
    suspend fun setProduct(product: Storefront.Product, selectedVariantRawId: String) {
        this.product = getCustomBlockVariableProduct(product, selectedVariantRawId)
        if (isActive) mutableVariable.value = this.product
    }

    override fun activate() {
        isActive = true
        mutableVariable.value = product
    }

    override fun deactivate() {
        isActive = false
        mutableVariable.value = null
    }
}
