package co.belvirex.app.productdetailsmodels.models.blocks

/**
 * What the source of a link block is.
 */
enum class LinkSourceType
