/*
 * Backs a screen built from hybrid page blocks. It puts cached web content into the host's views,
 * loads page details, and turns block actions into either one-shot UI events or cart and discount
 * use-case calls. The UI observes the LiveData fields and the events. The work runs in
 * viewModelScope coroutines, so it stops when the view model is cleared. Product and cart calls
 * show a loading state around the work. Their failures are logged rather than shown, except
 * discount errors the user can act on.
 */
package co.belvirex.hybridpages.ui

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface
import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonui.pokos.HybridPageBlock
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.hybridpages.di.HybridPageCacheInterface
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch
import javax.inject.Inject

class HybridPageViewModel @Inject constructor(
    private val pageRepository: PagesRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val hybridPageBlocksCache: HybridPageCacheInterface,
    private val productsDataSource: ProductsDataSourceInterface,
    private val logger: LogHelperInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val addToCartUseCase: AddToCartUseCaseInterface,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val userRepository: UserRepositoryInterface
) : BaseViewModel() {

    /**
     * Set only when the repository returns a Hybrid page; any other page type leaves the previous
     * value in place.
     */
    val hybridPageInfoLiveData = MutableLiveData<PageInfo>()
    /**
     * Values are posted with postValue, so these events can be raised from any thread.
     */
    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    /**
     * Read from the configuration on every access. A null themeOptions or a null floatingCart
     * counts as false.
     */
    private val floatingCartEnabled
        get() = belvirexConfiguration.themeOptions?.floatingCart.orFalse()

    fun bindHybridPageBlock(
        hybridPageBlock: HybridPageBlock,
        viewGroup: ViewGroup,
        customBlockListeners: CustomBlockListeners
    ) {
        // Attaches the cache's web view for this block's page id and source URL to viewGroup,
        // together with the given listeners.
        hybridPageBlocksCache.getWebViewCache().bind(
            viewGroup,
            hybridPageBlock.pageId,
            hybridPageBlock.sourceUrl,
            customBlockListeners,
            true
        )
        // Logs a view on every bind. The location is always home and the third argument is always
        // null.
        analyticsHelper.logCustomBlockViewed(
            hybridPageBlock.pageId,
            hybridPageBlock.sourceUrl,
            null,
            CustomBlockLocation.home
        )
    }

    /**
     * Hands the height to the shared cache; this view model keeps no copy of it.
     */
    fun setCustomBlockDeviceHeight(height: Float) {
        hybridPageBlocksCache.setDeviceHeight(height)
    }

    fun loadPage(pageId: String) {
        viewModelScope.launch {
            val hybridPageInfo = pageRepository
                .getPageInfoById(pageId)
            // Example: a page that requires customer auth, opened by a logged-in user, is
            // published with isCustomerAuthRequired set to false.
            if (hybridPageInfo is PageInfo.Hybrid) {
                // Auth is only still required when the user isn't logged in
                hybridPageInfoLiveData.value = hybridPageInfo.copy(
                    isCustomerAuthRequired = hybridPageInfo.isCustomerAuthRequired
                        && !userRepository.isUserLoggedIn
                )
            }
        }
    }

    fun openProduct(
        productId: String,
        source: ProductViewSource,
        variantRawId: String? = null
    ) {
        viewModelScope.launch {
            try {
                // Loading is shown before the fetch, and the finally block hides it whether the
                // fetch succeeds or fails.
                showLoading()
                // The raw id is converted with RawIdHelper before lookup. If the lookup throws,
                // the error is logged and no product event is posted.
                val product = productsDataSource.findProductById(
                    RawIdHelper.toProductId(productId)
                )
                showProductLiveEvent.postValue(
                    ProductWithIntentParams(
                        product = product,
                        source = source,
                        variantRawId = variantRawId
                    )
                )
            } catch (exception: Exception) {
                logger.logError(TAG, FETCH_AND_SHOW_PRODUCT_ERROR, exception)
            } finally {
                hideLoading()
            }
        }
    }

    fun addToCart(items: List<AddToCartItem>) {
        viewModelScope.launch {
            try {
                showLoading()
                addToCartUseCase(items, CartAddSource.dashboard_custom_block)
                // If floatingCart is false or missing, the cart screen is opened. If it is true,
                // the item is added without any navigation.
                if (!floatingCartEnabled) showCartLiveEvent.call()
            } catch (exception: Exception) {
                logger.logError(TAG, ADD_TO_CART_ERROR, exception)
            } finally {
                hideLoading()
            }
        }
    }

    fun showToast(toast: String, toastType: ToastType) {
        // Also used by applyDiscount to show user-facing errors.
        showToastLiveEvent.postValue(Pair(toast, toastType))
    }

    /**
     * Posts the raw collection id unchanged; the observer resolves it.
     */
    fun openCollection(collectionRawId: String) {
        showCollectionLiveEvent.postValue(collectionRawId)
    }

    fun applyDiscount(discount: String) {
        viewModelScope.launch {
            try {
                // UserException is caught first, so it becomes an error toast with text from
                // resources. Any other exception is only logged. If the catch blocks were
                // reordered, the toast branch would never run.
                applyDiscountUseCase(discount)
            } catch (pokoException: UserException) {
                showToast(
                    pokoException.errorMessage(resourceRepository),
                    ToastType.ERROR
                )
            } catch (exception: Exception) {
                logger.logError(TAG, exception.message, exception)
            }
        }
    }

    fun removeDiscounts() {
        // Unlike the product and cart calls, no loading state is shown here, and failures are only
        // logged.
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
            } catch (exception: Exception) {
                logger.logError(TAG, exception.message, exception)
            }
        }
    }

    /**
     * Fixed log messages for the product and cart failure paths.
     */
    companion object {
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
        const val ADD_TO_CART_ERROR = "failed addToCart"
    }
}
