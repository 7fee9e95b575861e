/*
 * Holds one StateFlow of the customer's standing and derives the balance, pending-reward and
 * redeem flags from it. Events collected from construction onward trigger refresh, and logout
 * clears the value. Claim and apply calls hand discount codes to the checkout repository. Provider
 * calls go through the data source on the IO dispatcher.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * The customer's loyalty standing, kept current: loaded when the customer is identified, an account
 * is created or a checkout completes, and dropped when they log out. Rewards turn into discount
 * codes on the checkout.
 */
@Singleton
class LoyaltyRepository @Inject constructor(
    cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    override val loyaltyIntegration: BaseLoyaltyIntegration?,
    private val dataSource: LoyaltyDataSourceInterface?,
    gson: Lazy<Gson>,
    belvirexUserRepo: BelvirexUserRepositoryInterface,
    private val userRepo: UserRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    @Named("IO") private val ioDispatch: CoroutineDispatcher,
    @Named("AccountCreated") accountCreatedEvent: Flow<Unit>,
    @Named("LoggedOut") loggedOutEvent: Flow<Unit>,
    isUserIdentified: Flow<Boolean>,
    products: Flow<List<CartItem>>,
    checkoutState: Flow<CheckoutLoadingState>,
    checkoutCompletedEvent: Flow<Checkout>,
    private val logger: LogHelperInterface,
) : LoyaltyRepositoryInterface {

    /**
     * Lives as long as the repository, and nothing here cancels it. SupervisorJob keeps one
     * failing collector from stopping the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatch)

    /**
     * Null until a refresh succeeds, and null again after logout.
     */
    private val customerRewardsMutableFlow = MutableStateFlow<CustomerRewards?>(null)
    override val customerRewards: StateFlow<CustomerRewards?> = customerRewardsMutableFlow

    /**
     * Both conditions are required, so an enabled integration with no data source still counts as
     * off.
     */
    override val isEnabled: Boolean
        get() = loyaltyIntegration?.enabled == true && dataSource != null

    /**
     * No standing counts as 0 points.
     */
    override val pointsBalance: Flow<Int> = customerRewardsMutableFlow.map { it?.pointsBalance ?: 0 }

    /**
     * A claimed reward waits to be applied while the cart has items and the checkout does not
     * carry its code yet.
     */
    override val hasRewardToApply: Flow<Boolean> =
        combine(customerRewardsMutableFlow, products, checkoutState) { customerRewards, items, state ->
            val appliedCodes = (state as? CheckoutLoadingState.Complete)?.let { appliedDiscountCodes() }.orEmpty()
            // Applied codes count only once the checkout state is Complete, and before that every
            // claimed reward is pending. Example: two cart items, claimed codes A and B, and a
            // complete checkout holding A give true, because B is pending. With A and B both
            // applied, or with an empty cart, the result is false. A claimed reward with a null
            // code always counts as pending.
            items.isNotEmpty() && customerRewards?.claimedRewards.orEmpty().any { it.discountCode !in appliedCodes }
        }

    /**
     * Emits null first, meaning not known yet, then isEnabled combined with each identification
     * value.
     */
    override val canRedeemRewards: Flow<Boolean?> =
        isUserIdentified.map<Boolean, Boolean?> { isEnabled && it }.onStart { emit(null) }

    init {
        // Refreshes on account creation, on a completed checkout, or when the customer is
        // identified. False identification values are dropped. Refreshes run one after another
        // inside onEach.
        merge(accountCreatedEvent, checkoutCompletedEvent.map { }, isUserIdentified.filter { it }.map { })
            .onEach { refresh() }
            .launchIn(scope)
        // Clearing the value also empties the dialog's reward rows and sets pointsBalance to 0.
        loggedOutEvent.onEach { customerRewardsMutableFlow.value = null }.launchIn(scope)
    }

    /**
     * Loads the customer's standing; does nothing while the program is off or no customer email is
     * known. Failures are logged and keep the last standing.
     */
    override suspend fun refresh() {
        val source = dataSource?.takeIf { isEnabled } ?: return
        val email = customerEmail() ?: return
        try {
            // withContext moves the call to the IO dispatcher even when the caller is on the main
            // thread.
            customerRewardsMutableFlow.value = withContext(ioDispatch) { source.getCustomerRewards(email) }
        } catch (exception: Exception) {
            logger.logError(LogHelper.getTAG(this), "failed to load loyalty rewards", exception)
        }
    }

    /**
     * Spends points on [reward] and applies the discount code it gives to the checkout.
     */
    override suspend fun claimReward(reward: Reward) {
        val source = dataSource?.takeIf { isEnabled } ?: return
        val email = customerEmail() ?: return
        // Errors here are not caught. They reach the caller, and the steps after them do not run.
        val code = withContext(ioDispatch) { source.claimReward(email, reward) }
        checkoutRepository.applyDiscount(listOf(code))
        // Reloads the standing so that the spent points show.
        refresh()
    }

    /**
     * Applies the code of a reward the customer already holds to the checkout.
     */
    override suspend fun applyReward(reward: Reward) {
        // A reward without a code does nothing.
        reward.discountCode?.let { checkoutRepository.applyDiscount(listOf(it)) }
    }

    /**
     * Reads the current LiveData value synchronously, and a null value gives an empty list.
     */
    override fun appliedDiscountCodes(): List<String> = checkoutRepository.discountCodesLiveData.value.orEmpty()

    /**
     * The user repository's email takes priority, with the stored preference as the fallback.
     */
    private fun customerEmail(): String? = userRepo.userEmail ?: preferencesHelper.userEmail
}
