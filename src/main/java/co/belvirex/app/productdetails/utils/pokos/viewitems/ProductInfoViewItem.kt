/*
 * Holds the ready-to-display fields of one product-info block and passes its id and the
 * PRODUCT_INFO view-type value to the base class.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commondomain.productbadges.network.response.ProductBadge

/**
 * Price and compareAtPrice are already strings, and averageRating, vendorLogo and productBadge can
 * each be null whatever their show flags say.
 */
data class ProductInfoViewItem(
    override val id: String,
    val productTitle: String,
    val price: String,
    val hasDiscount: Boolean,
    val compareAtPrice: String,
    val priceColorRes: Int,
    val showReviews: Boolean,
    val averageRating: Float?,
    val numberOfReviews: Int,
    val vendorLogo: VendorLogo?,
    val showVendorLogo: Boolean,
    val productBadge: ProductBadge?,
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_INFO.value)
