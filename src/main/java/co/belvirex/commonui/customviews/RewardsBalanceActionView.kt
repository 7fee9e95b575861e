/*
 * Shows a rewards balance with an icon and an optional pulsing dot. On construction it inflates
 * its layout into itself, schedules tinting of the dot shapes with the merchant accent colour once
 * the view is laid out, and loads the configured rewards icon. Toggling isShowingHighlight either
 * shows the dot and starts the resize animation on its background, or hides the dot and clears
 * that animation.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ActionViewRewardsBalanceBinding
import co.belvirex.commonui.extensions.imageStringToRes

class RewardsBalanceActionView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {

    //region Private Vals
    private val binding: ActionViewRewardsBalanceBinding =
        ActionViewRewardsBalanceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Loaded on the first highlight only, then reused for every later start.
     */
    private val dotAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.cycle_resize
        )
    }
    //endregion

    //region Init
    init {
        setupColors()
        setupIcon(context)
    }
    //endregion

    //region Public Vars
    var isShowingHighlight: Boolean = false
        set(value) {
            field = value
            if (value) {
                startHighlightAnimation()
            } else {
                stopHighlightAnimation()
            }
        }
    //endregion

    //region Public Methods
    fun setBalance(balance: Int) {
        // Shows the raw integer with no grouping or formatting.
        binding.balanceTextView.text = balance.toString()
    }
    //endregion

    //region Private Methods
    private fun setupColors() {
        // Runs once after the next layout pass; if the accent or its colour conversion is null,
        // the layout's own dot colours stay.
        doOnLayout {
            BelvirexConfiguration.merchantThemeAccent
                ?.getAsColor()
                ?.let {
                    setBackgroundColor(binding.dotView, it)
                    setBackgroundColor(binding.dotViewBackground, it)
                }
        }
    }

    private fun startHighlightAnimation() {
        binding.dotLayout.visible()
        binding.dotViewBackground.startAnimation(dotAnimation)
    }

    private fun stopHighlightAnimation() {
        binding.dotLayout.invisible()
        binding.dotViewBackground.clearAnimation()
    }

    /**
     * Tints only GradientDrawable backgrounds; any other background type is returned unchanged.
     */
    private fun setBackgroundColor(view: View, color: Int): Drawable {
        return view.background.apply {
            (this as? GradientDrawable)?.setColor(color)
        }
    }

    private fun setupIcon(context: Context) {
        BelvirexConfiguration
            .rewardsIcon
            ?.imageStringToRes()
            ?.let {
                // If the configured icon is null or maps to no resource, the layout's own image
                // stays.
                binding.imageView.setImageDrawable(AppCompatResources.getDrawable(context, it))
            }
    }
    //endregion
}
