/*
 * Opens the products list screen for a collection, handle, raw id, related category or search.
 * openProductsListActivity hands its arguments to getProductsListActivityIntent. That method asks
 * the injected IntentProvider for an intent to the PRODUCTS_LIST_ACTIVITY class name and attaches
 * six extras. The provider is a constructor parameter that defaults to IntentProvider, so a
 * different provider can be passed in its place.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.utilities.helpers.IntentProvider
import com.belvirex.tracker.events.CollectionViewSource

class ProductsListNavigator(private val intentProvider: IntentProvider = IntentProvider) {

    fun openProductsListActivity(
        context: Context,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null
    ) {
        context.startActivity(
            getProductsListActivityIntent(
                context.packageName,
                source,
                collection,
                collectionHandle,
                collectionRawId,
                relatedCategoryData,
                searchInfo
            )
        )
    }

    fun getProductsListActivityIntent(
        packageName: String,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null
    ): Intent {
        // The intent comes from the provider, not from AddressableActivities.getIntentFor, so the
        // class name is passed explicitly.
        val intent = intentProvider.getIntentFor(
            packageName,
            AddressableActivities.PRODUCTS_LIST_ACTIVITY.className
        )
        intent.putExtra("collection", collection)
        intent.putExtra("collectionHandle", collectionHandle)
        // The raw id is stored under "collection_shopify_id", and the receiver must use that key.
        intent.putExtra("collection_shopify_id", collectionRawId)
        intent.putExtra("source", source)
        intent.putExtra("related_category_data", relatedCategoryData)
        intent.putExtra("search_info", searchInfo)
        return intent
    }
}
