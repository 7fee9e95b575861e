package co.belvirex.commonui.pokos

/**
 * Margins in dp, e.g. around a centered product badge.
 */
data class Margins(
    val start: Float,
    val top: Float,
    val end: Float,
    val bottom: Float,
)
