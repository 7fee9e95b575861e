/*
 * Declares the suspending operations a subscription backend must offer: the customer lookup,
 * reading, creating and updating addresses, listing charges and subscriptions, moving a
 * subscription to another address, skipping and unskipping charges, and updating, deactivating or
 * reactivating subscriptions. isEnabled is the only member that does not suspend, so callers can
 * check it without a coroutine.
 */
package co.belvirex.app.utils.dataSources.subscription

import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.recharge.Charge
import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.utils.pokos.UserException

interface SubscriptionDataSourceInterface {
    fun isEnabled(): Boolean
    @Throws(UserException::class)
    suspend fun fetchCustomer(): String
    @Throws(UserException::class)
    suspend fun fetchAddresses(): List<CheckoutAddress>
    @Throws(UserException::class)
    suspend fun createAddress(address: CheckoutAddress): CheckoutAddress
    @Throws(UserException::class)
    suspend fun updateAddress(address: CheckoutAddress): CheckoutAddress
    @Throws(UserException::class)
    suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions
    @Throws(UserException::class)
    suspend fun updateSubscriptionAddress(addressId: Int, subscriptionId: Int): Subscription
    /**
     * This method, the skip and unskip calls, deactivate and activate declare no UserException.
     * The annotation only informs Java callers, because Kotlin checks no exceptions.
     */
    suspend fun fetchChargesByUser(): List<Charge>
    suspend fun skipCharge(chargeId: Int, subscriptionId: Int): Charge
    suspend fun unskipCharge(chargeId: Int, subscriptionId: Int): Charge
    @Throws(UserException::class)
    suspend fun updateSubscription(subscription: Subscription): Subscription
    suspend fun deactivateSubscription(subscriptionId: Int): Subscription
    suspend fun activateSubscription(subscriptionId: Int): Subscription
}
