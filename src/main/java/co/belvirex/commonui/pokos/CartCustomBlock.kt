/*
 * Holds an optional block id, source URL and multiplier, each nullable.
 */
package co.belvirex.commonui.pokos

data class CartCustomBlock(
    val blockId: String?,
    val sourceUrl: String?,
    val multiplier: Float?
)
