/*
 * Holds the state flows that feed one shared variable map for the custom-block WebViews on the
 * product page. The device and product flows are kept as fields so that setDeviceHeight and
 * setProductVariant can push new values. The cart and customer flows are created inline and not
 * touched afterwards.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.customblock.ProductStateFlow
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache

import com.shopify.buy3.Storefront

class ProductDetailsCustomBlockCache {

    private val deviceStateFlow = DeviceStateFlow()
    private val productStateFlow = ProductStateFlow()

    private val variableMapUpdater: VariableMapUpdater = VariableMapUpdater(
        listOf(
            CartStateFlow(),
            CustomerStateFlow(),
            deviceStateFlow,
            productStateFlow
        )
    )

    /**
     * Built from the updater's flow, so the updater must be declared first, since property
     * initializers run in declaration order.
     */
    val webViewCache: CustomBlockWebViewCache = CustomBlockWebViewCache(variableMapUpdater.variableMapStateFlow)

    fun setDeviceHeight(height: Float) {
        deviceStateFlow.height = height
    }

    suspend fun setProductVariant(product: Storefront.Product, selectedVariantRawId: String) {
        productStateFlow.setProduct(product, selectedVariantRawId)
    }

    fun clear() {
        // Clears the WebView cache before the updater that feeds it.
        webViewCache.clear()
        variableMapUpdater.clear()
    }
}
