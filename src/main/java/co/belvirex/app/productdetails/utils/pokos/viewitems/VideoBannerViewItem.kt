/*
 * Carries a video source, its thumbnail, a ratio multiplier and the product title as a block
 * tagged VIDEO_BANNER.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

data class VideoBannerViewItem(
    override val id: String,
    val source: String,
    val thumbnailSource : String,
    val ratioMultiplier: Float,
    val productTitle: String,
) : PDPBlockViewItem(id, PDPViewType.VIDEO_BANNER.value)
