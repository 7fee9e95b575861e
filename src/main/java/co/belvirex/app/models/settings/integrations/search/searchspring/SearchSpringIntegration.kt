/*
 * Holds the SearchSpring settings as Gson reads them from the settings JSON. Every field is
 * nullable, so callers must handle any setting that was left out.
 */
package co.belvirex.app.models.settings.integrations.search.searchspring

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.settings.enums.FacetFilterValue
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The SearchSpring integration's settings: its site, how a collection is matched in the index, the
 * extra filters sent with collection and text searches, and the collection metafield a match may
 * read.
 */
class SearchSpringIntegration : Integration() {
    @SerializedName("siteId") @Expose var siteId: String? = null
    @SerializedName("collectionFilter") @Expose var collectionFilter: CollectionFilter? = null
    /**
     * Extra filter key-value pairs, kept in separate maps for collection browsing and for text
     * searches.
     */
    @SerializedName("collectionOtherFilters") @Expose var collectionOtherFilters: Map<String, String>? = null
    @SerializedName("textSearchOtherFilters") @Expose var textSearchOtherFilters: Map<String, String>? = null
    @SerializedName("collectionMetafield") @Expose var collectionMetafield: CollectionMetafield? = null

    /**
     * These nested types are the JSON objects under collectionFilter and collectionMetafield; Gson
     * fills their constructor properties by their SerializedName keys.
     */
    class CollectionFilter(
        @SerializedName("key") @Expose val key: String?,
        @SerializedName("value") @Expose val value: FacetFilterValue?,
    )

    class CollectionMetafield(
        @SerializedName("key") @Expose val key: String?,
        @SerializedName("namespace") @Expose val namespace: String?,
    )
}
