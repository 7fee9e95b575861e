/*
 * Builds a Recharge subscription product from a loosely typed map and turns it into subscription
 * choices for a cart item. deserialize reads the top-level id, discount and image, then takes the
 * known keys out of the nested subscription defaults map and keeps the remaining entries as
 * ordered pairs. getSubscriptionIntervalsList later expands the stored frequency options into one
 * SubscriptionOption each.
 */
package co.belvirex.app.models.recharge

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.pokos.SubscriptionOption

import com.google.gson.Gson

/**
 * The first five fields go to SubscriptionProduct; subscriptionDefaults holds only the entries
 * that deserialize did not consume.
 */
data class LegacyRechargeProduct(
    override val id: String? = null,
    override var purchaseOption: RechargePurchaseOption? = null,
    override val image: RechargeImage? = null,
    override val discountAmount: Double? = null,
    override val selectedPurchaseType: PurchaseType? = null,
    val orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    val selectedIntervalFrequency: Int? = null,
    val intervalFrequencyOptions: List<Int> = emptyList(),
    val chargeIntervalFrequency: Int? = null,
    val orderIntervalFrequency: Int? = null,
    val subscriptionDefaults: List<Pair<String, Any?>>? = null
) : SubscriptionProduct(
    id,
    purchaseOption,
    image,
    discountAmount,
    selectedPurchaseType
) {

    companion object {

        private const val SHOPIFY_PRODUCT_ID = "shopify_product_id"
        private const val DISCOUNT_AMOUNT = "discount_amount"
        private const val IMAGES = "images"

        private const val ORIGINAL = "original"

        private const val ORDER_INTERVAL_UNIT = "order_interval_unit"
        private const val ORDER_DAY_OF_MONTH = "order_day_of_month"
        private const val ORDER_INTERVAL_FREQUENCY_OPTIONS = "order_interval_frequency_options"
        private const val ORDER_INTERVAL_FREQUENCY = "order_interval_frequency"
        private const val CHARGE_INTERVAL_FREQUENCY = "charge_interval_frequency"
        private const val STOREFRONT_PURCHASE_OPTIONS = "storefront_purchase_options"
        private const val SUBSCRIPTION_DEFAULTS = "subscription_defaults"

        /**
         * deserialize never sets selectedPurchaseType or selectedIntervalFrequency, so both stay
         * null.
         */
        fun deserialize(hashMap: HashMap<String, Any?>): LegacyRechargeProduct {

            // Each number is accepted as either Long or Int, and either Double or Int, so an id
            // stored as Int 42 still gives "42" and a discount of 5 becomes 5.0.
            val productId = (hashMap[SHOPIFY_PRODUCT_ID] as? Long)?.toString()
                ?: (hashMap[SHOPIFY_PRODUCT_ID] as? Int)?.toString()
            val discountAmount = (hashMap[DISCOUNT_AMOUNT] as? Double)
                ?: (hashMap[DISCOUNT_AMOUNT] as? Int)?.toDouble()
            // The image is the "original" entry of the nested images map, or null when that map is
            // absent.
            val image = (hashMap[IMAGES] as? HashMap<String, Any?>)
                ?.get(ORIGINAL) as String?
            val subscriptionDefaults = hashMap[SUBSCRIPTION_DEFAULTS] as? MutableMap<String, Any?>

            var purchaseOptions: RechargePurchaseOption? = null
            var orderIntervalUnit: RechargeOrderIntervalUnit? = null
            var orderIntervalFrequencyOptions: List<Int> = emptyList()
            var orderIntervalFrequency: Int? = null
            var chargeIntervalFrequency: Int? = null
            var subscriptionDefaultsOrdered: List<Pair<String, Any?>>? = null

            // The nested map is cast, not copied, so each remove below also deletes the key from
            // the caller's hashMap. Removing the consumed keys keeps them out of
            // subscriptionDefaultsOrdered.
            subscriptionDefaults?.let {
                (it[ORDER_INTERVAL_UNIT] as? String)?.let {
                    // Gson parses the string value into the enum. A missing or non-string value
                    // leaves the unit null.
                    orderIntervalUnit = Gson().fromJson(it, RechargeOrderIntervalUnit::class.java)
                }
                subscriptionDefaults.remove(ORDER_INTERVAL_UNIT)

                (it[STOREFRONT_PURCHASE_OPTIONS] as? String)?.let {
                    purchaseOptions = Gson().fromJson(it, RechargePurchaseOption::class.java)
                }
                subscriptionDefaults.remove(STOREFRONT_PURCHASE_OPTIONS)

                // Each option is stored as a string and converted with toInt, so ["1","2","4"]
                // becomes [1, 2, 4]. A missing list gives an empty one.
                orderIntervalFrequencyOptions = (it[ORDER_INTERVAL_FREQUENCY_OPTIONS] as? ArrayList<String>)
                    ?.toList()
                    ?.map { s -> s.toInt() }
                    ?: emptyList()
                subscriptionDefaults.remove(ORDER_INTERVAL_FREQUENCY_OPTIONS)

                (it[ORDER_INTERVAL_FREQUENCY] as? Int)?.let {
                    orderIntervalFrequency = it
                }
                subscriptionDefaults.remove(ORDER_INTERVAL_FREQUENCY)

                (it[CHARGE_INTERVAL_FREQUENCY] as? Int)?.let {
                    chargeIntervalFrequency = it
                }
                subscriptionDefaults.remove(CHARGE_INTERVAL_FREQUENCY)

                val orderDayOfMonth = it[ORDER_DAY_OF_MONTH] as? Int
                // A day outside 1 to 31 is set to null, but the key stays, so it still appears
                // among the remaining pairs. For example, 0 or 32 becomes null and 15 is kept.
                if (orderDayOfMonth != null && orderDayOfMonth < 1 || orderDayOfMonth != null && orderDayOfMonth > 31) {
                    it[ORDER_DAY_OF_MONTH] = null
                }

                // Convert the remaining subscription defaults to a list of pairs
                subscriptionDefaultsOrdered = it.toList()
            }

            return LegacyRechargeProduct(
                productId.toString(),
                purchaseOptions,
                RechargeImage(image),
                discountAmount,
                orderIntervalUnit = orderIntervalUnit,
                intervalFrequencyOptions = orderIntervalFrequencyOptions,
                subscriptionDefaults = subscriptionDefaultsOrdered,
                chargeIntervalFrequency = chargeIntervalFrequency,
                orderIntervalFrequency = orderIntervalFrequency
            )
        }
    }

    /**
     * Produces one SUBSCRIPTION option per entry in intervalFrequencyOptions, all with the same
     * prices, unit and discount. Options [1, 2] give two options, and an empty list gives none.
     */
    override fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption> {
        return intervalFrequencyOptions.map {
            SubscriptionOption(
                PurchaseType.SUBSCRIPTION,
                item.price.asCurrency(),
                item.rechargePrice?.asCurrency(),
                orderIntervalUnit,
                it,
                this.discountAmount
            )
        }
    }
}
