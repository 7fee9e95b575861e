/*
 * Turns Iterable's inbox messages into notifications and publishes the result as screen state
 * through LiveData. loadNotifications sets Loading at once, then reads the inbox in
 * viewModelScope. It converts each message, fetching any product, variant or collection the
 * message names from the injected data sources, and settles on Empty, Success or Error. The data
 * sources and the logger default to shared singletons and can be replaced through the constructor.
 */
package co.belvirex.app.notifications.modules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.notifications.model.NotificationCollection
import co.belvirex.app.notifications.model.NotificationsUIState
import co.belvirex.app.notifications.model.Type
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.iterable.IterablePushNotificationHelper
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.Gson
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppMessage
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * The notifications of Iterable's inbox as the screen's state; the product, variant or collection a
 * notification names (by raw id in its payload) is fetched so that a tap opens it.
 */
class NotificationsViewModel(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val variantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource,
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val logger: LogHelperInterface = LogHelper
) : BaseViewModel() {

    /**
     * Only this class writes the state; the screen observes the read-only view below.
     */
    private val mutableNotificationsUIStateLiveData = MutableLiveData<NotificationsUIState>()
    val notificationsUIStateLiveData: LiveData<NotificationsUIState> = mutableNotificationsUIStateLiveData

    fun loadNotifications() {
        // Set synchronously before the coroutine starts, so observers see Loading before any
        // fetch. Assigning value this way requires the main thread.
        mutableNotificationsUIStateLiveData.value = NotificationsUIState.Loading
        viewModelScope.launch {
            // One try covers the whole list. A single failing fetch or malformed payload turns the
            // entire screen into Error instead of dropping just that notification.
            mutableNotificationsUIStateLiveData.value = try {
                // map runs the suspending conversions one message after another. For example,
                // three messages that each name a product cause three product fetches in sequence.
                val notifications = inboxMessages().map { it.toNotification() }
                if (notifications.isEmpty()) {
                    NotificationsUIState.Empty
                } else {
                    // The icon URL is passed as null, so NotificationsListItem leaves every card's
                    // icon slot empty.
                    NotificationsUIState.Success(notifications.toImmutableList(), null)
                }
            } catch (exception: Exception) {
                // Logged under the shared TAG with the exception's message, which may be null.
                logger.logError(TAG, exception.message, exception)
                NotificationsUIState.Error
            }
        }
    }

    // Without Iterable set up there is no inbox, so nothing to show.
    private fun inboxMessages(): List<IterableInAppMessage> =
        if (IterablePushNotificationHelper.getInstance() != null) {
            // Messages are taken in the order the in-app manager returns them; nothing here sorts
            // them or filters them by read state.
            IterableApi.getInstance().inAppManager.inboxMessages
        } else {
            emptyList()
        }

    private suspend fun IterableInAppMessage.toNotification(): Notification {
        // optJSONObject yields null when the key is missing or not an object, and such a message
        // gets no destination. A present object is turned back into text and parsed by Gson into
        // Destination.
        val destination = customPayload.optJSONObject("destination")?.let {
            Gson().fromJson(it.toString(), Destination::class.java)
        }
        return Notification(
            id = messageId,
            deliveryDate = createdAt,
            headingText = inboxMetadata?.title,
            imageUrl = inboxMetadata?.icon,
            pushText = inboxMetadata?.subtitle,
            readFlag = isRead,
            type = when {
                // The first match wins. A destination plus an icon gives CUSTOM, an icon alone
                // gives IMAGE, and neither gives TEXT.
                destination != null -> Type.CUSTOM
                inboxMetadata?.icon != null -> Type.IMAGE
                else -> Type.TEXT
            },
            product = customPayload.optString("product_id").ifEmpty { null }?.let {
                // optString returns an empty string for a missing key, which ifEmpty turns into
                // null, so no fetch is made. Otherwise the raw id is converted by RawIdHelper
                // before the lookup.
                productsDataSource.findProductById(RawIdHelper.toProductId(it))
            },
            variantId = customPayload.optString("variant_id").ifEmpty { null },
            variant = customPayload.optString("variant_id").ifEmpty { null }?.let {
                // The variant id is read twice: kept raw in variantId, and converted for this
                // lookup. The lookup takes a one-element list, and an empty result leaves variant
                // null.
                variantsDataSource.findVariantsById(listOf(RawIdHelper.toVariantId(it))).firstOrNull()
            },
            collection = customPayload.optString("collection_id").ifEmpty { null }?.let {
                // The wrapper is made whenever a collection id is present, even if the lookup
                // returns null.
                NotificationCollection(collectionsDataSource.findCollectionById(RawIdHelper.toCollectionId(it)))
            },
            showCartOnClick = customPayload.optBoolean("show_cart"),
            destination = destination
        )
    }
}
