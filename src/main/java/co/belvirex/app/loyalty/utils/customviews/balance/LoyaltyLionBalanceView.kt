/*
 * Balance view for the LoyaltyLion model that nests the shared balance layout inside a layout with
 * a tier progress bar. Its bind passes the points balance, or zero when it is absent, to the base
 * bind. It then fills the progress section: the bar's range and position, the tier name, the
 * current and maximum point labels, and whether the bar and its max label are shown.
 */
package co.belvirex.app.loyalty.utils.customviews.balance

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import co.belvirex.app.R
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceBinding
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceWithProgressBarBinding
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class LoyaltyLionBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseLoyaltyBalanceView(context, attrs, defStyleAttr) {

    private val binding = ViewLoyaltyBalanceWithProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gives the base class the nested balance layout; it is initialised from binding, so binding
     * must be declared above it.
     */
    override val viewLoyaltyBalanceBinding: ViewLoyaltyBalanceBinding = binding.balanceView

    fun bind(
        loyaltyLion: LoyaltyLion,
        bannerUrl: String?,
        headerText: String?,
        pointTierNaming: PointTierType?,
        isTierPointsSliderVisible: Boolean,
        isTierPointsSliderTextVisible: Boolean,
    ) {
        super.bind(loyaltyLion, bannerUrl, loyaltyLion.pointsBalance.orZero(), headerText, pointTierNaming)
        setupProgressBar(loyaltyLion, isTierPointsSliderVisible, isTierPointsSliderTextVisible)
    }

    private fun setupProgressBar(
        loyaltyLion: LoyaltyLion,
        isTierPointsSliderVisible: Boolean,
        isTierPointsSliderTextVisible: Boolean,
    ) {
        with(binding) {
            progressLayout.visible()

            val maxPoints = loyaltyLion.vipTierMaxAsInt
            val pointBalance: Int = loyaltyLion.pointsBalance.orZero()

            // With no accent configured, or an accent that does not convert to a color, the bar
            // keeps its layout tint.
            BelvirexConfiguration.merchantThemeAccent?.getAsColor()?.let { color ->
                progressBar.progressTintList = ColorStateList.valueOf(color)
            }

            // Max is set before progress so the progress is measured against the tier maximum; for
            // example, max 500 with 120 points shows the bar about a quarter full.
            progressBar.max = maxPoints
            progressBar.progress = pointBalance

            tierNameTextView.text = loyaltyLion.vipTierName.orEmpty()
            // The level label is always hidden here; only the tier name is shown.
            tierLevelTextView.gone()
            progressTextView.text = resources.getString(R.string.loyalty_number_with_comma, pointBalance)

            maxProgressTextView.text = resources.getString(R.string.loyalty_of_progress, maxPoints)
            // The two flags act independently, so the max label can show while the bar is hidden,
            // and neither flag affects the current points label.
            maxProgressTextView.setVisible(isTierPointsSliderTextVisible)

            progressBar.setVisible(isTierPointsSliderVisible)
        }
    }
}
