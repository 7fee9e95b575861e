package co.belvirex.commonui.pokos

/**
 * The custom block a hybrid page shows: the page's id and the URL of its content.
 */
data class HybridPageBlock(
    val pageId: String,
    val sourceUrl: String
)
