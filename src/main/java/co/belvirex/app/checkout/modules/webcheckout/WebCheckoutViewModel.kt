/*
 * Drives the web checkout screen: it tags the cart with tracking attributes, watches checkout
 * progress and signals the view through single-shot events. When created, it starts two coroutines
 * in viewModelScope: one writes the cart attributes, the other polls the checkout repository for
 * completion. Page loads, Shopify pixel events and checkout sheet callbacks then update the shared
 * CheckoutDataFlow and OrderDetailsStateFlow. They also raise checkoutFinishedLiveEvent, the error
 * event or the cookie event. setup decides whether the view opens the Shopify checkout sheet at
 * all.
 */
package co.belvirex.app.checkout.modules.webcheckout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.customblock.CheckoutDataFlow
import co.belvirex.app.utils.customblock.OrderDetailsStateFlow
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.usecases.cart.AddCartAttributesUseCase
import co.belvirex.app.utils.usecases.cart.SetCartAttributesUseCase
import co.belvirex.app.utils.usecases.checkout.ConvertCartLineToCartItemUseCase
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.interfaces.AddCartAttributesUseCaseInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import co.belvirex.utilities.extensions.kotlin.strings.getIfNotBlank

import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent
import com.shopify.checkoutsheetkit.pixelevents.StandardPixelEvent

import java.net.URI

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each dependency has a default from a singleton or an application component, so the view model
 * can be built with no arguments or given test doubles.
 */
class WebCheckoutViewModel constructor(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val addCartAttributesUseCase: AddCartAttributesUseCaseInterface = AddCartAttributesUseCase(preferencesHelper, SetCartAttributesUseCase(checkoutRepository, preferencesHelper)),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val convertCartLineToCartItemUseCase: ConvertCartLineToCartItemUseCase = BelvirexBaseApplication.getInstance().appComponent.convertCartLineToCartItemUseCase,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
) : ViewModel() {

    /**
     * This is the repository's own event object, so calls made here and in the repository reach
     * the same observers.
     */
    val checkoutFinishedLiveEvent: SingleLiveEvent<Unit> = checkoutRepository.checkoutFinishedLiveEvent
    private val showCheckoutSheetLiveEvent = SingleLiveEvent<String>()
    private val acceptThirdPartyCookiesLiveEvent = SingleLiveEvent<Unit>()
    val showBelvirexErrorLiveEvent = SingleLiveEvent<BelvirexError>()

    /**
     * Kept so that a completion seen through the thanks page can stop the polling.
     */
    private var checkoutCompletionPollingJob: Job? = null

    /**
     * Both coroutines run concurrently, and neither waits for the other.
     */
    init {
        viewModelScope.launch {
            setCartAttributes()
        }
        // This job is cancelled only in onPageStarted. Otherwise it ends when the repository call
        // returns or when viewModelScope is cleared.
        checkoutCompletionPollingJob = viewModelScope.launch { checkoutRepository.pollCheckoutForCompletion() }
    }

    fun onPageStarted(url: String?) {
        // A null url counts as false through orFalse, so only a loaded URL containing the
        // repository's thanks message finishes the checkout.
        if (url?.contains(checkoutRepository.thanksMessage).orFalse()) {
            checkoutCompletionPollingJob?.cancel()
            checkoutFinishedLiveEvent.call()
        }
        // Runs for every non-null URL, including the thanks page.
        url?.let { verifyThirdPartyCookiesAllowed(it) }
    }

    fun onWebPixelEvent(event: PixelEvent) {
        if (event is StandardPixelEvent) {
            // Clearing both flows first stops data left over from an earlier checkout from leaking
            // into a new one. A checkout in the same event then refills CheckoutDataFlow below.
            if (event.name == "checkout_started") {
                CheckoutDataFlow.update(null)
                OrderDetailsStateFlow.update(null)
            }
            // Any standard event that carries checkout data overwrites the previous value. Events
            // without it leave the value unchanged.
            event.data?.checkout?.run {
                CheckoutDataFlow.update(this)
            }
        }
    }

    /**
     * The sheet's order details become the cart contents, the order state and a minimal completed
     * Checkout holding only its id and email. The finished event is raised after all three are
     * set.
     */
    fun onCheckoutSheetCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
        viewModelScope.launch {
            cartRepository.setProducts(convertCartLineToCartItemUseCase.invoke(checkoutCompletedEvent.orderDetails.cart.lines))
            OrderDetailsStateFlow.update(checkoutCompletedEvent.orderDetails)
            checkoutRepository.setCompletedCheckout(
                Checkout(
                    id = checkoutCompletedEvent.orderDetails.id,
                    email = checkoutCompletedEvent.orderDetails.email
                )
            )
            checkoutFinishedLiveEvent.call()
        }
    }

    fun onCheckoutSheetFailed() {
        // postValue lets this be called from a non-main thread.
        showBelvirexErrorLiveEvent.postValue(BelvirexError(messageStringResId = R.string.error_generic_message))
    }

    fun setup(checkoutUrl: String?) {
        // When the flag is off or the URL is null, nothing is posted, and the sheet is not shown.
        if (FeatureFlagRepository.shouldUseShopifyCheckoutSheet() && checkoutUrl != null) {
            // Use Shopify checkout sheet
            showCheckoutSheetLiveEvent.postValue(checkoutUrl)
        }
    }

    /**
     * Takes the host of a URL and matches it against THIRD_PARTY_COOKIES_DOMAINS_ALLOWED by
     * substring. For example, a host "pay.shop.com" would match a list entry "shop.com". Any
     * failure, such as a malformed URL, raises no event.
     */
    private fun verifyThirdPartyCookiesAllowed(url: String) {
        try {
            val urlObject = URI(url)
            if (urlObject.host.containsAny(
                    *THIRD_PARTY_COOKIES_DOMAINS_ALLOWED.toTypedArray()
                )
            ) {
                acceptThirdPartyCookiesLiveEvent.call()
            }
        } catch (_: Exception) {
            // No third party cookies allowed
        }
    }

    /**
     * The belvirex_id attribute is always sent; the Cordial anonymous id is added first only when
     * Cordial is enabled and that attribute is available.
     */
    private suspend fun setCartAttributes() {
        // Order matters: the anonymous id, when present, comes before belvirex_id. For example,
        // with no login, the purchase-event flag off and an anonymous id "abc", the list is
        // [anonymous_id to abc, belvirex_id to device id].
        val cartAttributes: MutableList<Pair<String, String>> = mutableListOf()

        if (preferencesHelper.isCordialEnabled) {
            getCordialAnonymousIdCartAttribute()?.let { cartAttributes.add(it) }
        }

        // Added even when the tracker returns no device id; the value is then the empty string.
        cartAttributes.add(getBelvirexIdCartAttribute())

        addCartAttributesUseCase.invoke(cartAttributes)
    }

    private fun getCordialAnonymousIdCartAttribute(): Pair<String, String>? {
        // Returns an attribute only when the purchase-event flag is off, no user is logged in and
        // the stored anonymous id is not blank. In every other case it returns null, so nothing is
        // added.
        return if (!preferencesHelper.isCordialSendPurchaseEventEnabled && !userRepository.isUserLoggedIn) {
            preferencesHelper.cordialAnonymousId.getIfNotBlank()?.let {
                Pair(
                    CORDIAL_ANONYMOUS_ID_ATTRIBUTE_KEY,
                    it
                )
            }
        } else {
            null
        }
    }

    private fun getBelvirexIdCartAttribute() =
        Pair(BELVIREX_ID_ATTRIBUTE_KEY, analyticsHelper.getDeviceIdFromBelvirexTracker().orEmpty())

    fun getShowCheckoutSheetLiveEvent(): SingleLiveEvent<String> {
        return showCheckoutSheetLiveEvent
    }

    fun getAcceptThirdPartyCookiesLiveEvent(): SingleLiveEvent<Unit> {
        return acceptThirdPartyCookiesLiveEvent
    }

    fun getThemeColorsV1() = themesRepository.getThemeColorsV1()

    companion object {
        // The companion object holds the domains allowed third-party cookies and the two cart
        // attribute keys.
        private val THIRD_PARTY_COOKIES_DOMAINS_ALLOWED = listOf("amazon.com")
        private const val CORDIAL_ANONYMOUS_ID_ATTRIBUTE_KEY = "anonymous_id"
        private const val BELVIREX_ID_ATTRIBUTE_KEY = "belvirex_id"
    }

}
