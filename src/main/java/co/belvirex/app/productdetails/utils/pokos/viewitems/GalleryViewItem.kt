/*
 * Holds what one gallery block needs: image urls, a selected index, display flags, an optional
 * promo banner and two optional badges, under the GALLERY type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commondomain.productbadges.network.response.ProductBadge

data class GalleryViewItem(
    override val id: String,
    val imageUrls: List<String>,
    val selectedIndex: Int,
    val showFavorites: Boolean,
    var isFavoritingAllowed: Boolean,
    val isFavorited: Boolean,
    val showShopSimilar: Boolean,
    val promoBanner: PromoBannerViewItem?,
    val productBadgeTop: ProductBadge?,
    val productBadgeBottom: ProductBadge?,
    val isGalleryFilterEnabled: Boolean
) : PDPBlockViewItem(id, PDPViewType.GALLERY.value)
