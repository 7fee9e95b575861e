/*
 * Derives a reward row's enabled state, text alpha, clickability and highlight color from a
 * mutable selection state, so changing selectionState updates every derived value on its next
 * read.
 */
package co.belvirex.app.models.loyalty

import android.content.Context
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import co.belvirex.commondomain.global.BelvirexConfiguration

abstract class BaseSelectableRewardItem(
    val reward: Reward,
    var selectionState: RewardSelectionStateType
) {

    abstract val description: String

    val shouldEnableView: Boolean
        get() = selectionState != RewardSelectionStateType.NOT_SELECTABLE

    val alphaForTextViews: Float
        get() = if (shouldEnableView) 1.0F else 0.3F

    /**
     * A selected item stays enabled but not clickable, so only selectable, unselected items accept
     * taps.
     */
    fun isViewClickable() = shouldEnableView && selectionState != RewardSelectionStateType.SELECTED

    fun getSelectionColorRes(context: Context): Int? {
        return if (selectionState == RewardSelectionStateType.SELECTED) {
            // Null when no merchant accent is configured.
            BelvirexConfiguration.merchantThemeAccent?.getAsColor()
        } else {
            context.getCompatColor(R.color.very_light_pink_two)
        }
    }
}
