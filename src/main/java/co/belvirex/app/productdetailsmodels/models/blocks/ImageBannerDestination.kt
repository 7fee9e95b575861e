package co.belvirex.app.productdetailsmodels.models.blocks

/**
 * Where a tap on an image banner block leads.
 */
enum class ImageBannerDestination
