package co.belvirex.app.utils.helpers.algolia

import co.belvirex.app.utils.enums.CultureKingsAlgoliaCountryInformation
import co.belvirex.app.utils.enums.CultureKingsCountry
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import com.algolia.search.client.Index
import com.algolia.search.endpoint.EndpointIndexing
import com.algolia.search.model.Attribute
import com.algolia.search.model.ObjectID
import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject

class CultureKingsAlgoliaHelper(
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper
) {

    /**
     * Resolved once at construction; a store country change afterwards is not seen by this
     * instance.
     */
    private val algoliaCountryInformation = getCurrentAlgoliaCountryInformation()
    var customIndex: Index? = null

    /**
     * Retrieves the fully modified custom index that contains the collectionId in the name
     *
     * @returns the modified index
     *
     * @throws AsyncException.NullDataException if not able to retrieve index
     */
    suspend fun getCustomIndex(collection: BelvirexCollection?): Index {
        val globalCollectionId = collection?.id
        // A null collection yields an empty id, which still produces a lookup rather than failing
        // early.
        val algoliaEncodedCollectionId = URLEncoder.encode(
            RawIdHelper.toCollectionId(globalCollectionId.orEmpty()),
            "utf-8"
        )

        val collectionIndex = getCollectionIndex()
            ?: throw AsyncException.NullDataException("Failed to get custom index: collection index cannot be null")
        // The cast assumes the index returned by the helper also implements EndpointIndexing;
        // otherwise this throws ClassCastException.
        val collectionJsonObject = (collectionIndex as EndpointIndexing).getObject(
            objectID = ObjectID(algoliaEncodedCollectionId),
            attributesToRetrieve = listOf(Attribute("sortBy"))
        )
        // customIndex is only overwritten on success; on failure it keeps the previous value.
        return generateCustomIndex(collectionJsonObject)?.also {
            customIndex = it
        } ?: throw AsyncException.NullDataException("Failed to get custom index: featured custom index cannot be null")
    }

    /**
     * Generates the custom index to be used on other queries
     *
     * @param jsonObject containing the retrieved object
     *
     * @returns the modified index
     */
    private fun generateCustomIndex(jsonObject: JsonObject?): Index? {
        // toString on a JSON string primitive keeps its quotes, so they are stripped; for
        // "price_asc" the result is price_asc.
        val filteredSortByString = jsonObject?.get("sortBy")?.toString()
            ?.removeSurrounding("\"")
            ?.trim() ?: return null
        // With no matching country info the prefix becomes the literal text null, e.g.
        // null_price_asc.
        val localizedIndexName = "${algoliaCountryInformation?.rawCountryIndex}_$filteredSortByString"

        return algoliaClientHelper.getIndex(localizedIndexName)
    }

    /**
     * Get the index to be used on the collection queries that can contain multiple collections
     *
     * @returns the index
     */
    private fun getCollectionIndex(): Index? {
        algoliaCountryInformation?.collectionRawIndex?.let {
            return algoliaClientHelper.getIndex(it)
        }
        return null
    }

    /**
     * Returns the algolia information for the current country
     *
     * @returns the algolia information for the current country
     */
    private fun getCurrentAlgoliaCountryInformation(): CultureKingsAlgoliaCountryInformation? {
        val cultureKingsCountry: CultureKingsCountry? = shopifyStoreRepository.getCultureKingsCountry()
        // Returns null when the store's country matches no entry, which makes getCustomIndex throw
        // NullDataException.
        return CultureKingsAlgoliaCountryInformation.values().firstOrNull {
            cultureKingsCountry == it.cultureKingCountry
        }
    }
}
