/*
 * Carries one related-products block, with a title, Storefront products, an optional
 * RelationshipType and a grid-layout flag, typed with the RELATED_PRODUCTS view-type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productrecommendations.models.RelationshipType
import com.shopify.buy3.Storefront

data class RelatedProductsViewItem(
    override val id: String,
    val title: String,
    val products: List<Storefront.Product>,
    val relationship: RelationshipType?,
    val isGridLayout: Boolean
) : PDPBlockViewItem(id, PDPViewType.RELATED_PRODUCTS.value)
