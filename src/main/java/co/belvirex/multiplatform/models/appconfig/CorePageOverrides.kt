/*
 * Holds optional page overrides read from serialized app config, with the post-purchase page taken
 * from a hyphenated key, and flattens the ones that are set into a map keyed by page id.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.models.pages.PageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorePageOverrides(
    val home: PageResponse? = null,
    val plp: PageResponse? = null,
    val cart: PageResponse? = null,
    val pdp: PageResponse? = null,
    val search: PageResponse? = null,
    val account: PageResponse? = null,
    @SerialName("post-purchase")
    val postPurchase: PageResponse? = null,
    val authentication: PageResponse? = null
) {
    // Overridden pages keyed by their id; pages without an id are skipped.
    fun toMap(): Map<String, PageResponse> {
        // Insertion order follows the calls below; if two pages share an id, the later page
        // replaces the value but the key keeps its first position.
        val map = LinkedHashMap<String, PageResponse>()
        addPageToMap(home, map)
        addPageToMap(plp, map)
        addPageToMap(cart, map)
        addPageToMap(pdp, map)
        addPageToMap(search, map)
        addPageToMap(account, map)
        addPageToMap(postPurchase, map)
        addPageToMap(authentication, map)
        return map
    }

    private fun addPageToMap(pageResponse: PageResponse?, map: MutableMap<String, PageResponse>) {
        // A null page and a page whose id is null both skip the insert.
        pageResponse?.id?.let { id ->
            map[id] = pageResponse
        }
    }
}
