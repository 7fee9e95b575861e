/*
 * Settings for one custom cart block. All seven fields are nullable and default to null, so any
 * absent value stays null.
 */
package co.belvirex.commondomain.settings

data class CartCustomBlockSettings(
    val id: String? = null,
    val type: String? = null,
    val customBlockId: String? = null,
    val source: String? = null,
    val tags: List<String>? = null,
    val multiplier: Float? = null,
    val version: String? = null
)
