package co.belvirex.multiplatform.models.pages

import kotlinx.serialization.Serializable

/**
 * A page as the platform serves it; [id] names the page.
 */
@Serializable
data class PageResponse(
    val id: String? = null
)
