/*
 * Carries one recently-viewed block listing ProductWithVariantId entries, typed with the
 * RECENTLY_VIEWED view-type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.utils.pokos.ProductWithVariantId

data class RecentlyViewedViewItem(
    override val id: String,
    val products: List<ProductWithVariantId>
) : PDPBlockViewItem(id, PDPViewType.RECENTLY_VIEWED.value)
