/*
 * Describes one image banner block: its source, a destination with an optional destinationSource,
 * a ratio multiplier and the product title, typed as IMAGE_BANNER.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.ImageBannerDestination

data class ImageBannerViewItem(
    override val id: String,
    val source: String,
    val destination: ImageBannerDestination,
    val destinationSource: String?,
    val ratioMultiplier: Float,
    val productTitle: String
) : PDPBlockViewItem(id, PDPViewType.IMAGE_BANNER.value)
