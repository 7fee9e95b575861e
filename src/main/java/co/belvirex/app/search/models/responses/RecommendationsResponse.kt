package co.belvirex.app.search.models.responses

/**
 * A recommendation source's answer: searches, and the store ids of the collections and products
 * it recommends.
 */
data class RecommendationsResponse(
    val searches: List<String>? = null,
    val collectionsIds: List<String>? = null,
    val productsIds: List<String>? = null,
)
