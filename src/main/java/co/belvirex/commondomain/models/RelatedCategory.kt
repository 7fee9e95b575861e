/*
 * A related category by id, title and handle, each possibly null.
 */
package co.belvirex.commondomain.models

data class RelatedCategory(
    val id: String?,
    val title: String?,
    val handle: String?
)
