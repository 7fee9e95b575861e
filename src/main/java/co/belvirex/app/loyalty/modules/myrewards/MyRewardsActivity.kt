/*
 * Sets up the My Rewards screen once in onCreate from the view model's loyalty integration. After
 * that, it rebinds the balance whenever the customer's standing changes. It subscribes to the
 * rewards LiveData before asking for a refresh. The standing already held therefore appears first,
 * and the refreshed one replaces it.
 */
package co.belvirex.app.loyalty.modules.myrewards

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.modules.LoyaltyFeatureImpl
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.app.loyalty.utils.customviews.ShareWithFriendsView
import co.belvirex.app.loyalty.utils.customviews.WaysToEarnExtraView
import co.belvirex.app.loyalty.utils.customviews.balance.LoyaltyLionBalanceView
import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * My Rewards (route "loyalty"): the customer's balance, the ways to earn more and the share card
 * that the loyalty integration's settings configure.
 */
class MyRewardsActivity : BaseActivity() {

    /**
     * Created lazily on first access, using the loyalty graph's view model factory.
     */
    private val viewModel: MyRewardsViewModel by viewModels { LoyaltyFeatureImpl.viewModelFactory }

    private lateinit var balanceView: LoyaltyLionBalanceView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_rewards)
        setTitle(R.string.loyalty_my_rewards)
        // Assigned before the observer is registered, because showCustomerRewards uses it and
        // LiveData can deliver a value at once.
        balanceView = requireViewById(R.id.balanceView)

        // The integration is read once here, so later changes to it do not reach the two views
        // below. With no integration, both views stay hidden.
        val integration = viewModel.loyaltyIntegration
        requireViewById<WaysToEarnExtraView>(R.id.waysToEarnView).apply {
            val waysToEarnExtra = integration?.waysToEarnExtra.orEmpty()
            setVisible(waysToEarnExtra.isNotEmpty())
            setWaysToEarnExtra(waysToEarnExtra) { url -> WebViewNavigator.openWebViewActivity(this@MyRewardsActivity, url) }
        }
        requireViewById<ShareWithFriendsView>(R.id.shareView).apply {
            val description = integration?.shareDescription
            setVisible(description != null)
            bind(description)
            // The view is hidden when description is null, and orEmpty keeps the call valid in
            // that case.
            shareClickCallback = { share(description.orEmpty()) }
        }

        viewModel.customerRewardsLiveData.observe(this, ::showCustomerRewards)
        viewModel.loadRewards()
    }

    private fun showCustomerRewards(customerRewards: CustomerRewards?) {
        val loyaltyLion = customerRewards?.loyalty as? LoyaltyLion
        // Visibility depends only on the standing being LoyaltyLion. Binding also needs the
        // integration and returns early without one.
        balanceView.setVisible(loyaltyLion != null)
        val integration = viewModel.loyaltyIntegration ?: return
        loyaltyLion?.let {
            balanceView.bind(
                it,
                integration.bannerUrl,
                integration.headerText,
                integration.pointTierNaming,
                integration.isTierPointsSliderVisible,
                integration.isTierPointsSliderTextVisible,
            )
        }
    }

    private fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser's title to the system.
        startActivity(Intent.createChooser(intent, null))
    }
}
