/*
 * Shared base for loyalty balance views. A subclass supplies the balance binding from its own
 * layout, and its bind calls the protected bind here. That bind stores the loyalty model, renders
 * the HTML balance header, loads the banner image and sets a leading reward icon from the global
 * configuration. The header comes either from a plural resource or from a hand-built HTML string
 * that shows the tier name or the point count.
 */
package co.belvirex.app.loyalty.utils.customviews.balance

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import co.belvirex.app.R
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceBinding
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commonui.extensions.imageStringToRes

abstract class BaseLoyaltyBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    protected var loyalty: Loyalty? = null

    /**
     * Must be ready before bind runs; subclasses take it from their own inflated layout.
     */
    protected abstract val viewLoyaltyBalanceBinding: ViewLoyaltyBalanceBinding

    protected fun bind(
        loyalty: Loyalty,
        bannerUrl: String?,
        balance: Int,
        headerText: String?,
        pointTierNaming: PointTierType?,
    ) {
        this.loyalty = loyalty

        setupBalance(balance, headerText, pointTierNaming, loyalty.vipTierName)
        setupBannerImage(bannerUrl)
        setupIcon(context)
    }

    private fun setupBalance(balance: Int, headerText: String?, pointTierNaming: PointTierType?, tier: String?) {
        // The plural resource is used only when both values are null, with balance as both the
        // quantity and the format argument. If either value is set, the custom builder runs.
        val balanceHeaderText = if (headerText == null && pointTierNaming == null) {
            resources.getQuantityString(
                R.plurals.loyalty_your_balance,
                balance,
                balance
            )
        } else {
            buildBalanceHeader(balance, headerText, pointTierNaming, tier)
        }
        viewLoyaltyBalanceBinding.balanceTextView.text =
            HtmlCompat.fromHtml(balanceHeaderText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Example: a header of "Total" with POINT_BALANCE and a balance of 120 builds "Total: <b>120 "
     * plus the points text and "</b>". TIER_NAME puts the tier name inside the bold tags instead.
     */
    private fun buildBalanceHeader(balance: Int, headerText: String?, pointTierNaming: PointTierType?, tier: String?): String {
        return StringBuilder().apply {
            // A null headerText falls back to the default label; this happens when only
            // pointTierNaming is set.
            append(headerText ?: resources.getString(R.string.loyalty_your_balance_text))
            append(": <b>")
            when (pointTierNaming) {
                PointTierType.TIER_NAME -> append(tier)
                PointTierType.POINT_BALANCE, null -> {
                    append("$balance ")
                    append(resources.getString(R.string.loyalty_points_text))
                }
            }
            append("</b>")
        }.toString()
    }

    private fun setupIcon(context: Context) {
        // When no icon is configured, or it maps to no resource, the text view keeps its existing
        // compound drawables.
        BelvirexConfiguration.rewardsIcon?.imageStringToRes()?.let {
            viewLoyaltyBalanceBinding.balanceTextView.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, it),
                null,
                null,
                null
            )
        }
    }

    private fun setupBannerImage(bannerUrl: String?) {
        viewLoyaltyBalanceBinding.imageView.setUrlWithOwner(context, bannerUrl)
    }
}
