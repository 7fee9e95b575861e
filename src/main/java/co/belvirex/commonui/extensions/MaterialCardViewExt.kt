/*
 * Shows or hides a product badge card and styles it from a ProductBadge. With no badge the card is
 * hidden; otherwise it is made visible, a corner radius is picked from the badge's corner setting,
 * and the card is positioned and shaped before its text and colors are applied. Positioning
 * decides which corners are rounded and, when the card's layout params are ConstraintLayout
 * params, sets its horizontal bias. The centered case also stretches the card to the parent's
 * width and sets margins converted from dp.
 */
package co.belvirex.commonui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.productbadges.network.response.ProductBadge
import co.belvirex.commondomain.productbadges.network.response.enums.BadgeCornerRadius
import co.belvirex.commondomain.productbadges.network.response.enums.HorizontalBadgePosition
import co.belvirex.commonui.pokos.Margins

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

fun MaterialCardView.configureProductBadge(
    productBadgeTextView: TextView,
    productBadge: ProductBadge?,
    onlyRoundOuterCorners : Boolean = false,
    centerMargins: Margins? = null
) {
    // Hiding touches nothing else, so text and colors from an earlier badge stay on the hidden
    // views.
    if (productBadge == null) {
        this.gone()
    } else {
        this.visible()
        val radius = getBadgeRadius(productBadge)
        configureBadgePositioning(
            view = this,
            productBadge = productBadge,
            radius = radius,
            onlyRoundOuterCorners = onlyRoundOuterCorners,
            centerMargins = centerMargins
        )
        configureBadgeTheme(
            view = this,
            productBadge = productBadge,
            productBadgeTextView = productBadgeTextView
        )
    }
}

private fun configureBadgeTheme(
    view: MaterialCardView,
    productBadge: ProductBadge,
    productBadgeTextView: TextView
) {
    // Each attribute is applied only when non-null, so a null leaves the view's current text or
    // color unchanged. Color.parseColor throws IllegalArgumentException for a string it cannot
    // parse.
    productBadge.text?.let {
        productBadgeTextView.text = it
    }
    productBadge.fontColor?.let {
        productBadgeTextView.setTextColor(Color.parseColor(it))
    }
    productBadge.backgroundColor?.let {
        view.setCardBackgroundColor(
            ColorStateList.valueOf(Color.parseColor(it))
        )
    }
}

private fun configureBadgePositioning(
    view: MaterialCardView,
    productBadge: ProductBadge,
    radius: Float,
    onlyRoundOuterCorners: Boolean = false,
    centerMargins: Margins? = null
) {
    // A null position is handled like START.
    when (productBadge.horizontalPosition) {
        HorizontalBadgePosition.START, null -> {
            // With onlyRoundOuterCorners, only the right corners get the radius and the left ones
            // become square (NO_RADIUS). For END the sides are swapped. CENTER ignores the flag
            // and always rounds all four.
            if (onlyRoundOuterCorners){
                view.setCorners(topRightCorner = radius,bottomRightCorner = radius)
            }else{
                view.setAllCorners(radius)
            }

            (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.horizontalBias = BIAS_START
                view.layoutParams = it
            }
        }
        HorizontalBadgePosition.END -> {
            if (onlyRoundOuterCorners){
                view.setCorners(topLeftCorner = radius,bottomLeftCorner = radius)
            }else{
                view.setAllCorners(radius)
            }
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.horizontalBias = BIAS_END
                view.layoutParams = it
            }
        }
        HorizontalBadgePosition.CENTER -> {
            view.setAllCorners(radius)
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // The card spans the parent's width, and the margins set next inset it from both
                // sides.
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                setCenterBadgeMargins(
                    centerMargins,
                    it,
                    view.context
                )
                it.horizontalBias = BIAS_CENTER
                view.layoutParams = it
            }
        }
    }
}

private fun MaterialCardView.setAllCorners(radius: Float) {
    setCorners(
        topLeftCorner = radius,
        topRightCorner = radius,
        bottomLeftCorner = radius,
        bottomRightCorner = radius
    )
}

/**
 * Every corner not passed defaults to NO_RADIUS, so it becomes a square corner. All four corners
 * use the ROUNDED family. The radius values are passed as-is, with no dp conversion, unlike the
 * margins.
 */
private fun MaterialCardView.setCorners(
    topRightCorner: Float = NO_RADIUS,
    bottomRightCorner: Float = NO_RADIUS,
    bottomLeftCorner: Float = NO_RADIUS,
    topLeftCorner: Float = NO_RADIUS
) {
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setTopRightCorner(CornerFamily.ROUNDED, topRightCorner)
        .setBottomRightCorner(CornerFamily.ROUNDED, bottomRightCorner)
        .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeftCorner)
        .setTopLeftCorner(CornerFamily.ROUNDED, topLeftCorner)
        .build()
}

/**
 * A missing corner setting gives square corners. For example, CIRCLE maps to 32 and ROUNDED to 16.
 */
private fun getBadgeRadius(productBadge: ProductBadge): Float {
    return when(productBadge.cornerRadius) {
        BadgeCornerRadius.ROUNDED -> ROUNDED_RADIUS
        BadgeCornerRadius.CIRCLE -> CIRCLE_RADIUS
        BadgeCornerRadius.SQUARE, null -> NO_RADIUS
    }
}

private fun setCenterBadgeMargins(
    centerMargins: Margins?,
    params: ConstraintLayout.LayoutParams,
    context: Context
) {
    // Each dp value is converted to pixels and then truncated by toInt, so fractional pixels are
    // dropped.
    if (centerMargins != null) {
        params.setMargins(
            DimensionHelper.convertDpToPixel(centerMargins.start, context).toInt(),
            DimensionHelper.convertDpToPixel(centerMargins.top, context).toInt(),
            DimensionHelper.convertDpToPixel(centerMargins.end, context).toInt(),
            DimensionHelper.convertDpToPixel(centerMargins.bottom, context).toInt()
        )
    } else {
        // No margins given: use the same default margin on every side
        val margin = DimensionHelper.convertDpToPixel(CENTER_BADGE_DEFAULT_MARGIN, context).toInt()
        params.setMargins(margin, margin, margin, margin)
    }
}

/**
 * A bias of 0 places the card at the start constraint, 0.5 centers it between its constraints and
 * 1 places it at the end.
 */
private const val BIAS_CENTER = 0.5F
private const val BIAS_START = 0.0F
private const val BIAS_END = 1.0F
private const val CIRCLE_RADIUS = 32.0F
private const val ROUNDED_RADIUS = 16.0F
private const val CENTER_BADGE_DEFAULT_MARGIN = 8.0F
private const val NO_RADIUS = 0.0F
