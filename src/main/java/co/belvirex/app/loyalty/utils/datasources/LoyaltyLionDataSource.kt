/*
 * Looks the customer up by email on every call and converts the response. getCustomerRewards wraps
 * the balance, the tier values and the mapped rewards into a CustomerRewards. claimReward claims
 * the reward for the found customer's merchantId and returns the code.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.BuildConfig
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLionClaimRequest
import co.belvirex.app.loyalty.utils.apiservices.LoyaltyLionService
import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.utils.helpers.RetrofitHelper

/**
 * A LoyaltyLion program, at BuildConfig.LOYALTY_LION_URL with the integration's key: the customer
 * found by email, and the discount code a claimed reward gives.
 */
class LoyaltyLionDataSource(integration: BaseLoyaltyIntegration) : LoyaltyDataSourceInterface {

    /**
     * Created once per data source. The integration's key and the header name are passed to
     * RetrofitHelper.
     */
    private val service: LoyaltyLionService =
        RetrofitHelper.createService(BuildConfig.LOYALTY_LION_URL, integration.key, "Authorization")

    override suspend fun getCustomerRewards(email: String): CustomerRewards {
        val customer = customer(email)
        return CustomerRewards(
            LoyaltyLion(customer.pointsApproved, customer.tierName, customer.tierMaxPoints),
            customer.pointsApproved,
            customer.rewards.map { Reward(it.id, it.title, it.pointCost, it.code) }
        )
    }

    /**
     * Makes two requests, a lookup and then the claim. A response without a code yields an empty
     * string, which the repository still passes to applyDiscount.
     */
    override suspend fun claimReward(email: String, reward: Reward): String =
        service.claimReward(customer(email).merchantId, LoyaltyLionClaimRequest(reward.id)).code.orEmpty()

    /**
     * first() throws NoSuchElementException when no customer matches the email, and that exception
     * reaches the caller.
     */
    private suspend fun customer(email: String) = service.getCustomers(email).customers.first()
}
