/*
 * Shows each SubscriptionOption as a row. A one-time purchase gets fixed text, its price and a
 * hidden discount view. Any other option gets its frequency, a discount label built by
 * getSubscriptionViewText, and its price, with the discounted price used when both prices exist.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import co.belvirex.app.R
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.extensions.getAsCurrency
import co.belvirex.app.utils.pokos.SubscriptionOption
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonui.databinding.ItemSubscriptionOptionBinding
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

class SubscriptionOptionsAdapter(
    context: Context,
    private val subscriptionOptions: List<SubscriptionOption>,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) : ArrayAdapter<SubscriptionOption>(context, 0, subscriptionOptions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // getOrNull gives null for an out-of-range position; a null option is not ONE_TIME, so it
        // falls into the subscription branch and leaves empty or null texts.
        val option = subscriptionOptions.getOrNull(position)
        var view = convertView

        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.item_subscription_option, parent, false)
        }

        val binding = ItemSubscriptionOptionBinding.bind(view!!)

        if (option?.purchaseType == PurchaseType.ONE_TIME) {
            binding.frequencyText.setText(context.getString(R.string.subscriptions_one_time_purchase))
            binding.subscriptionView.gone()
            // option is non-null here, since the comparison above matched.
            binding.price.setText(option.price)
        } else {
            binding.frequencyText.setText(option?.getFrequency(resourceRepository))

            // Text is cleared first and set only when both type and amount exist, so a recycled
            // row does not keep discount text from an earlier option.
            binding.subscriptionView.setText("")
            safeLet(
                option?.discountType,
                option?.discountAmount
            ) { discountType, discountAmount ->
                binding.subscriptionView.setText(getSubscriptionViewText(discountType, discountAmount))
            }

            // The discount view is shown again here because a recycled row may have been hidden by
            // an earlier one-time option.
            binding.subscriptionView.visible()

            // The regular price is shown first; the discounted price replaces it only when a
            // regular price also exists.
            binding.price.setText(option?.price)
            safeLet(
                option?.discountedPrice,
                option?.price
            ) { discountedPrice, _ ->
                binding.price.setText(discountedPrice)
            }
        }

        return view
    }

    /**
     * For PERCENTAGE, an amount of 12.7 shows the save-percent text with 12, since toInt
     * truncates. PERCENTAGE or FIXED_AMOUNT_OFF at 0 or below gives an empty string. FIXED_PRICE
     * shows the amount as currency even at 0, and gives an empty string only when getAsCurrency
     * returns null.
     */
    fun getSubscriptionViewText(discountType: SubscriptionDiscountType, discountAmount: Double): String =
        when (discountType) {
            SubscriptionDiscountType.PERCENTAGE -> if (discountAmount > 0) context.getString(R.string.subscriptions_save_percent, discountAmount.toInt()) else ""
            SubscriptionDiscountType.FIXED_AMOUNT_OFF -> if (discountAmount > 0) context.getString(R.string.subscriptions_save_amount_off, discountAmount.getAsCurrency()) else ""
            SubscriptionDiscountType.FIXED_PRICE -> discountAmount.getAsCurrency() ?: ""
        }
}
