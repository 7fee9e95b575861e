package co.belvirex.commondomain.models.ugc

/**
 * A piece of user-generated content shown on a product page.
 */
data class UGCItem(
    val imageUrl: String?
)
