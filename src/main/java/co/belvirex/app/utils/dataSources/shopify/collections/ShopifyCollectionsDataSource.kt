/*
 * Runs Storefront queries in the shop's country context and maps each Storefront.Collection to a
 * BelvirexCollection holding its title, handle and raw id. Every query selects only the title and
 * handle, plus any requested metafields in the single-id lookup.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * Collections from the Storefront API, by global id or handle.
 */
object ShopifyCollectionsDataSource : CollectionsDataSourceInterface {

    /**
     * A node that is missing, or that is not a collection (such as a product id), ends in
     * NullDataException. Take metafields [size, fit] where only size has the value L:
     * customMetafields becomes {size=L}. With null metafields, customMetafields stays null.
     */
    override suspend fun findCollectionById(collectionId: String, metafields: List<Metafield>?): BelvirexCollection =
        ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCountryContext {
                node(ID(collectionId)) {
                    it.onCollection { query ->
                        query.fragmentForCollection()
                        // Each metafield is requested under its own alias, so several can be read
                        // in one query and found again by that alias.
                        metafields?.forEach { query.withAlias(it.alias).metafield(it.namespace, it.key) { it.value() } }
                    }
                }
            }
        ).node.let { it as? Storefront.Collection }?.let { collection ->
            collection.toBelvirexCollection().copy(
                customMetafields = metafields?.mapNotNull { mf -> collection.withAlias(mf.alias).metafield?.value?.let { mf.alias to it } }?.toMap()
            )
        } ?: throw AsyncException.NullDataException("No collection $collectionId")

    override suspend fun findCollectionByHandle(handle: String): BelvirexCollection? =
        ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCountryContext {
                collection({ it.handle(handle) }, { it.fragmentForCollection() })
            }
        ).collection?.toBelvirexCollection()

    override suspend fun findCollectionsByIds(collectionIds: List<String>): List<BelvirexCollection> =
        ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCountryContext {
                // Ids past the first 250 are dropped before the query, and ids that resolve to no
                // collection are left out of the result.
                nodes(ShopifyHelper.trimInputArrayToShopLimit(collectionIds).map { ID(it) }) { it.onCollection { it.fragmentForCollection() } }
            }
        ).nodes.filterIsInstance<Storefront.Collection>().map { it.toBelvirexCollection() }

    private fun Storefront.CollectionQuery.fragmentForCollection() = title().handle()

    // A BelvirexCollection carries the collection's raw id.
    private fun Storefront.Collection.toBelvirexCollection() =
        BelvirexCollection(id = RawIdHelper.rawId(this), handle = handle, title = title, displayTitle = title)
}
