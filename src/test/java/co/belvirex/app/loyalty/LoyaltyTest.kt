/*
 * Checks LoyaltyRepository's rules against the ProgramData double by driving flows the test owns:
 * account-created and logged-out events, an identified flag and the cart's products. The
 * repository is built through its generated factory with Dispatchers.Unconfined, so emissions are
 * handled on the emitting thread and reading a flow's first value with now reflects them at once.
 * The view tests bind the rewards adapter and the ways-to-earn view directly. The last two tests
 * start the app with the loyalty-lion integration in its settings and walk through
 * MyRewardsActivity and the cart's rewards dialog. forgetTheApp clears the configured app so
 * started state does not carry into other tests.
 */
package co.belvirex.app.loyalty

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.AppScreenTest
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.modules.cart.CartActivity
import co.belvirex.app.loyalty.databinding.ItemPurchasableRewardBinding
import co.belvirex.app.loyalty.modules.LoyaltyCoroutineScope
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogFragment
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel
import co.belvirex.app.loyalty.utils.adapters.SelectableRewardsAdapter
import co.belvirex.app.loyalty.utils.customviews.WaysToEarnExtraView
import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository_Factory
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.LoyaltyNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import co.belvirex.commonui.customviews.RewardsBalanceActionView
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.utils.LogHelper

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.shopify.buy3.Storefront

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Loyalty: the repository's rules over the customer's standing, the rewards views' states and the
 * "loyalty" route's My Rewards screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest : AppScreenTest() {

    /**
     * A shared flow with no replay, so only collectors already subscribed receive an emitted
     * event, and emit waits for them.
     */
    private val accountCreated = MutableSharedFlow<Unit>()
    private val loggedOut = MutableSharedFlow<Unit>()
    /**
     * A StateFlow, so the repository sees the latest value whenever it collects, including one set
     * before it subscribed.
     */
    private val isUserIdentified = MutableStateFlow(false)
    private val products = MutableStateFlow<List<CartItem>>(emptyList())
    /**
     * Shared by every repository a test builds. It starts with the Gold tier and 120 points, and
     * tests reassign customerRewards to change what the next load returns.
     */
    private val dataSource = ProgramData(CustomerRewards(Standing("Gold"), 120, emptyList()))

    @Before
    fun setUp() {
        idle()
        UserRepository.userEmail = "ann@example.com"
    }

    @After
    fun forgetTheApp() {
        BelvirexConfiguration.app = null
    }

    /**
     * The default is an enabled integration, and passing null models settings with no loyalty
     * program. Gson is passed as a provider lambda, and the checkout state starts as Complete with
     * no checkout.
     */
    private fun repository(integration: BaseLoyaltyIntegration? = BaseLoyaltyIntegration().apply { enabled = true }): LoyaltyRepository =
        LoyaltyRepository_Factory.newInstance(
            CartRepository, CheckoutRepository, integration, dataSource, { Gson() }, BelvirexUserRepository,
            UserRepository, PreferencesHelper.getInstance(), Dispatchers.Unconfined, accountCreated, loggedOut,
            isUserIdentified, products, MutableStateFlow(CheckoutLoadingState.Complete(null)), MutableSharedFlow<Checkout>(),
            LogHelper
        )

    /**
     * Blocks until the flow emits once and returns that value, which on a StateFlow is its current
     * value.
     */
    private fun <T> Flow<T>.now(): T = runBlocking { first() }

    @Test
    fun anIdentifiedCustomerGetsTheirBalanceAndLosesItOnLoggingOut() {
        val repository = repository()
        // The user is not identified yet, so the balance is 0 even though the source holds 120.
        assertEquals(0, repository.pointsBalance.now())

        isUserIdentified.value = true
        assertEquals(120, repository.pointsBalance.now())
        // canRedeemRewards is null until decided, and first waits past that for the real answer.
        assertEquals(true, runBlocking { repository.canRedeemRewards.first { it != null } })

        // emit returns only after subscribed collectors take the event, so the reset balance is
        // visible right after.
        runBlocking { loggedOut.emit(Unit) }
        assertEquals(0, repository.pointsBalance.now())
    }

    @Test
    fun aCreatedAccountReloadsTheStanding() {
        val repository = repository()
        // The user is never marked identified here, so the 50 can come only from the reload that
        // the account event triggers.
        dataSource.customerRewards = CustomerRewards(Standing(null), 50, emptyList())

        runBlocking { accountCreated.emit(Unit) }

        assertEquals(50, repository.pointsBalance.now())
    }

    @Test
    fun aProgramTheSettingsDoNotTurnOnStaysOff() {
        val repository = repository(integration = null)

        isUserIdentified.value = true

        assertFalse(repository.isEnabled)
        assertEquals(false, runBlocking { repository.canRedeemRewards.first { it != null } })
        assertEquals(0, repository.pointsBalance.now())
        // With no integration the data source is never called, even for an identified user, so
        // loads stays 0.
        assertEquals(0, dataSource.loads)
    }

    @Test
    fun aClaimedRewardWaitsToBeAppliedWhileTheCartHasItems() {
        // The single reward carries the code LION10, which is what hasRewardToApply waits on
        // together with a non-empty cart.
        dataSource.customerRewards = CustomerRewards(Standing(null), 10, listOf(Reward("1", "10% off", 100, "LION10")))
        val repository = repository()
        isUserIdentified.value = true
        assertFalse(repository.hasRewardToApply.now())

        // Any item makes the cart non-empty, and empty Storefront objects are enough for this
        // rule.
        products.value = listOf(CartItem(Storefront.Product(), Storefront.ProductVariant()))

        assertTrue(repository.hasRewardToApply.now())
    }

    @Test
    fun rewardsTheBalanceCannotBuyAreLockedAndCannotBeChosen() {
        dataSource.customerRewards = CustomerRewards(
            Standing(null), 150,
            listOf(Reward("1", "Free shipping", 100), Reward("2", "20% off", 500), Reward("3", "10% off", 100, "LION10"))
        )
        val repository = repository()
        isUserIdentified.value = true
        // The view model formats text through ResourceRepository, so it is initialised first.
        ResourceRepository.init(RuntimeEnvironment.getApplication())
        val items = MyRewardsDialogViewModel(repository, ResourceRepository, LoyaltyCoroutineScope(Dispatchers.Unconfined))
            .toItems(repository.customerRewards.value!!)

        // The reward with a code comes first here. 20% off costs 500, more than the 150 balance,
        // so only it is NOT_SELECTABLE and its description shows that cost.
        assertEquals(listOf("10% off", "Free shipping", "20% off"), items.map { it.reward.title })
        assertEquals(listOf(RewardSelectionStateType.SELECTABLE, RewardSelectionStateType.SELECTABLE, RewardSelectionStateType.NOT_SELECTABLE), items.map { it.selectionState })
        assertEquals("500 points", items[2].description)

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val chosen = mutableListOf<String>()
        val adapter = SelectableRewardsAdapter { chosen += it.reward.title }.apply { bind(items) }
        // Holders are created and bound by hand against a RecyclerView with a layout manager,
        // because no layout pass runs in this test.
        val rows = items.indices.map { position ->
            adapter.createViewHolder(RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(context) }, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        val locked = ItemPurchasableRewardBinding.bind(rows[2].itemView)
        assertEquals(View.VISIBLE, locked.lockImageView.visibility)
        // The locked row shows its lock, is dimmed to 0.3 alpha and is disabled, while the
        // affordable row 1 keeps its lock hidden.
        assertEquals(0.3F, locked.rewardNameTextView.alpha)
        assertFalse(rows[2].itemView.isEnabled)
        assertEquals(View.GONE, ItemPurchasableRewardBinding.bind(rows[1].itemView).lockImageView.visibility)
    }

    @Test
    fun waysToEarnShowTwoUntilExpandedAndAgainWhenClosed() {
        val view = WaysToEarnExtraView(RuntimeEnvironment.getApplication())
        val opened = mutableListOf<String>()
        // Three ways are given, and the view shows only two until expanded.
        view.setWaysToEarnExtra((1..3).map { WayToEarnExtra("$it points", "Way $it", "https://example.com/$it") }) { opened += it }
        val recyclerView = view.requireViewById<RecyclerView>(co.belvirex.app.loyalty.R.id.recyclerView)
        val expand = view.requireViewById<TextView>(co.belvirex.app.loyalty.R.id.expandActionTextView)
        assertEquals(2, recyclerView.adapter!!.itemCount)
        assertEquals("View more", expand.text.toString())

        expand.performClick()

        assertEquals(3, recyclerView.adapter!!.itemCount)
        assertEquals("Close", expand.text.toString())

        // A second click collapses the list back to two and restores the view-more state.
        expand.performClick()

        assertEquals(2, recyclerView.adapter!!.itemCount)
    }

    /** The settings turn LoyaltyLion on (its host is the stand-in) and Jane is the customer. */
    private fun turnOnLoyaltyLion() {
        // startUp must come first, because the !! below throws if no app is configured.
        startUp()
        // Replaces the started app's settings, so the integration list holds only the loyalty-lion
        // entry whose share text and way to earn the My Rewards test expects.
        BelvirexConfiguration.app!!.settings = Settings().apply {
            integrationsJsons = listOf(JsonParser.parseString(
                """{"name": "loyalty-lion", "enabled": true, "shareDescription": "Give 10%, get 100 points",
                   "waysToEarnExtra": [{"rewardText": "50 points", "details": "Follow us", "url": "https://example.com"}]}"""
            ).asJsonObject)
        }
        UserRepository.userEmail = "jane.doe@example.com"
    }

    @Test
    fun theLoyaltyRouteOpensMyRewardsWithTheCustomersStandingAndWhatTheProgramSettingsShow() {
        turnOnLoyaltyLion()
        // A bare host activity exists only to receive the navigator's start intent.
        val host = Robolectric.buildActivity(Activity::class.java).also { activities += it }.setup().get()

        LoyaltyNavigator.openLoyaltyActivity(host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MyRewardsActivity::class.java, intent).also { activities += it }.setup().get()
        // The standing arrives after setup, so the test polls until 800 appears among the screen's
        // texts.
        idleUntil { "800" in texts(activity.window.decorView) }

        val texts = texts(activity.window.decorView)
        assertEquals("My Rewards", activity.title.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("Silver", "800", "Give 10%, get 100 points", "50 points", "Follow us")))
    }

    @Test
    fun aRewardChosenInTheCartsDialogSpendsThePointsAndPutsItsCodeOnTheCart() {
        turnOnLoyaltyLion()
        runBlocking {
            // Signs in first so the cart's rewards are loaded for that customer, then adds one
            // line so the cart is not empty.
            UserRepository.authenticateUser("jane.doe@example.com", "correct-horse-7")
            val product = ShopifyProductsDataSource.findProductByHandle("classic-oxford-shirt")
            CartRepository.addItems(listOf(CartItem(product, product.variants.edges.first().node)))
        }
        val intent = CartNavigator.getCartActivityIntent(RuntimeEnvironment.getApplication().packageName)
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).also { activities += it }.setup().get()
        // Looked up on each call, and single fails unless the cart shows exactly one balance view.
        val balance = { views(cart.window.decorView).filterIsInstance<RewardsBalanceActionView>().single() }
        // Each call taps the balance, idles, finds the dialog among the child fragments of the
        // cart's fragments and returns the views that are direct children of a RecyclerView in its
        // list.
        val rewards = {
            balance().performClick()
            idle()
            val dialog = cart.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyRewardsDialogFragment>().single()
            views(dialog.requireView().requireViewById<RecyclerView>(co.belvirex.app.loyalty.R.id.rewardsRecyclerView)).drop(1).filter { it.parent is RecyclerView }
        }
        idleUntil { "800" in texts(balance()) }

        // Claiming spends points: the balance goes from 800 to 300, so this reward costs 500.
        rewards().single { "10% off your order" in texts(it) }.performClick()
        idleUntil { "300" in texts(balance()) }

        // The claimed code is now on the checkout as one applicable discount.
        assertEquals(listOf("WELCOME10" to true), CheckoutRepository.getAppliedDiscounts().map { it.code to it.applicable })
        assertEquals(300, BelvirexBaseApplication.instance.loyaltyFeature.loyaltyRepository.customerRewards.value!!.pointsBalance)
        // Open again: the claimed code, then the rewards, the one the balance cannot pay locked.
        val rows = rewards()
        assertEquals(3, rows.size)
        assertFalse(rows.single { "\$20 off orders from \$150" in texts(it) }.isEnabled)
        // The cart and checkout are objects that outlive the test, so they are emptied before it
        // ends.
        CheckoutRepository.clear()
        CartRepository.setProducts(emptyList())
    }

    /**
     * A Loyalty carrying only a tier name, where null models a customer with no tier.
     */
    private class Standing(override val vipTierName: String?) : Loyalty

    /** The loyalty provider's side, as a test double for the repository's rules. */
    private class ProgramData(var customerRewards: CustomerRewards) : LoyaltyDataSourceInterface {
        /**
         * Counts calls to getCustomerRewards so a test can prove the repository never loaded.
         */
        var loads = 0

        /**
         * Returns whatever customerRewards holds at call time, so reassigning it changes the next
         * answer.
         */
        override suspend fun getCustomerRewards(email: String): CustomerRewards = customerRewards.also { loads++ }

        /**
         * Claims always succeed with a code built from the reward id, for example CODE-1 for
         * reward 1.
         */
        override suspend fun claimReward(email: String, reward: Reward): String = "CODE-${reward.id}"
    }
}
