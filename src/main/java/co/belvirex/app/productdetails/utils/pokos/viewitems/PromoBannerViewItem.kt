package co.belvirex.app.productdetails.utils.pokos.viewitems

/**
 * The promotion label shown over the gallery.
 */
data class PromoBannerViewItem(
    val text: String
)
