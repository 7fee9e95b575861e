/*
 * Carries one product-video block whose ProductVideo may be null, typed with the PRODUCT_VIDEO
 * view-type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo

data class ProductVideoViewItem(
    override val id: String,
    val productVideo: ProductVideo?
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_VIDEO.value)
