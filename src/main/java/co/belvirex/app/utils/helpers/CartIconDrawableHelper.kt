/*
 * Builds the cart button's icon as a layered drawable: a themed cart icon, an optional sizing
 * layer and an oval count badge drawn by the nested TextDrawable. build picks the icon through a
 * chain of config fallbacks, tints it and fills the badge layer. animateAddProduct calls build on
 * every animation frame with interpolated badge size and insets, then restores the plain drawable.
 * Badge size and insets are set on layer index 1 by position, while the badge drawable itself is
 * placed by layer id.
 */
package co.belvirex.app.utils.helpers

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.app.utils.extensions.getCartIcon
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface
import co.belvirex.app.utils.repositories.themes.toHomeUIState
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.setColor
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.pokos.themes.NavItemConfig
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.ui.Screen
import com.google.android.material.floatingactionbutton.FloatingActionButton

class CartIconDrawableHelper constructor(
    val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository
) {

    fun build(context: Context, productCount: Int, productCountTop: Int = -1, productCountLeft: Int = -1, productCountSize: Int = -1, showPadding: Boolean = false): LayerDrawable {
        // mutate() gives this drawable its own state, so the layer changes below do not leak into
        // other drawables loaded from the same resource.
        val layerDrawable = ContextCompat.getDrawable(context, R.drawable.cart_icon_layer)!!.mutate() as LayerDrawable
        val iconDrawable = ContextCompat.getDrawable(context, this.getCartIcon())

        belvirexConfiguration.merchantThemeIcon?.let {
            iconDrawable?.setColor(it)
        }

        layerDrawable.setDrawableByLayerId(R.id.cartIconLayerItem, iconDrawable)

        if (showPadding.not()) {
            layerDrawable.setDrawableByLayerId(R.id.cartSizing, null)
        }

        if (productCount > 0) {
            val color = belvirexConfiguration.merchantThemeAccent?.getAsColor() ?: Color.BLACK
            val textDrawable = TextDrawable(color, productCount.toString())

            // Each of the three badge settings defaults to -1, which keeps the layer list's own
            // value. Only zero or above overrides it.
            if (productCountSize >= 0) {
                layerDrawable.setLayerSize(1, productCountSize, productCountSize)
            }

            if (productCountLeft >= 0) {
                layerDrawable.setLayerInsetLeft(1, productCountLeft)
            }

            if (productCountTop >= 0) {
                layerDrawable.setLayerInsetTop(1, productCountTop)
            }

            layerDrawable.setDrawableByLayerId(R.id.cartProductCount, textDrawable)
        } else {
            // A count of zero or less leaves a transparent badge layer.
            layerDrawable.setDrawableByLayerId(R.id.cartProductCount, ColorDrawable(Color.TRANSPARENT))
        }
        return layerDrawable
    }


    // Animates the count badge growing to the button's width and back, with padding shown.
    fun animateAddProduct(context: Context, floatingActionButton: FloatingActionButton, productCount: Int) {
        // This padded, unanimated drawable is what the button shows once the animation ends.
        val layerDrawable = this.build(context, productCount, showPadding = true)
        val normalTextSize = floatingActionButton.width
        // The badge size animates from layer 1's current height to the button width. Its top and
        // left insets animate from their current values down to 0.
        val normalMarginTop = layerDrawable.getLayerHeight(1)
        val normalMarginLeft = layerDrawable.getLayerInsetLeft(1)
        val normalMarginRight = layerDrawable.getLayerInsetTop(1)

        // With one REVERSE repeat, the value runs from 0 to 100 and then back to 0, each pass
        // taking 1000 ms. The badge therefore grows and shrinks over two seconds.
        ValueAnimator.ofInt(0, 100).apply {
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            duration = 1000
            interpolator = DecelerateInterpolator()

            addUpdateListener {
                val percent = it.animatedValue as Int
                val textSize = computeValueFromPercent(normalMarginTop, normalTextSize, percent)
                val textMarginTop = computeValueFromPercent(normalMarginRight, 0, percent)
                val textMarginLeft = computeValueFromPercent(normalMarginLeft, 0, percent)

                // A fresh drawable is built for every frame instead of the previous one being
                // changed.
                val animatedLayerDrawable = this@CartIconDrawableHelper.build(
                    context,
                    productCount,
                    productCountSize = textSize,
                    productCountTop = textMarginTop,
                    productCountLeft = textMarginLeft,
                    showPadding = true
                )
                floatingActionButton.apply {
                    setImageDrawable(animatedLayerDrawable)
                }
            }

            doOnEnd {
                floatingActionButton.setImageDrawable(layerDrawable)
            }

            start()
        }
    }

    /**
     * Integer linear interpolation: start 40, finish 120 and percent 50 give 40 + 80*50/100 = 80.
     * Division truncates toward zero, so start 10, finish 0 and percent 33 give 10 + (-330/100) =
     * 7.
     */
    private fun computeValueFromPercent(start: Int, finish: Int, percent: Int) = start + (((finish - start) * percent) / 100)

    @DrawableRes
    private fun getCartIcon(): Int {
        // The first non-null source wins: the end title bar item, then the start item, then the
        // navigation screen whose destination is cart, then the configured app's icon, and finally
        // the bag drawable. A title bar item gives null, and so passes to the next source, unless
        // bottom-tab navigation is on and the item is a cart item.
        val uiState = appConfigRepository.getAppConfigLiveData().value?.toHomeUIState()
        return uiState?.titleBarUIState?.end?.let { endNavItemConfig ->
            getCartIconFromConfig(endNavItemConfig, uiState)
        } ?: uiState?.titleBarUIState?.start?.let { startNavItemConfig ->
            getCartIconFromConfig(startNavItemConfig, uiState)
        } ?: uiState?.navigationState?.screens?.let { screens ->
            getCartIconFromScreens(screens)
        } ?: belvirexConfiguration.app?.getCartIcon() ?: R.drawable.menu_icon_bag
    }

    @DrawableRes
    private fun getCartIconFromScreens(screens: List<Screen>): Int? {
        return screens
            .firstOrNull { it.destination == "cart" }
            ?.icon
    }

    @DrawableRes
    private fun getCartIconFromConfig(navItemConfig: NavItemConfig, uiState: HomeUIState): Int? {
        return if (uiState.navigateByBottomTab) {
            (navItemConfig as? NavItemConfig.NavItemCart)?.icon
        } else {
            null
        }
    }

    private class TextDrawable(val color: Int, val text: String, val textColor: Int = Color.WHITE) : ShapeDrawable(OvalShape()) {

        private val font = Typeface.create("custom_font_regular", Typeface.NORMAL)
        private val textPaint = Paint()

        init {
            paint.color = color
            textPaint.color = textColor
            textPaint.isAntiAlias = true
            textPaint.style = Paint.Style.FILL
            textPaint.typeface = font
            textPaint.textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            val bounds = bounds
            // Saving and restoring to the count keeps the translation from affecting later drawing
            // on the same canvas.
            val count = canvas.save()
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

            val width = bounds.width()
            val height = bounds.height()
            // The font size is half the smaller side, so a 40 by 30 badge uses 15.
            val fontSize = Math.min(width, height) / 2
            textPaint.textSize = fontSize.toFloat()

            // Align.CENTER centers the text on x. Because ascent is negative, subtracting half of
            // descent plus ascent centers it vertically: height 40, ascent -15 and descent 5 put
            // the baseline at 20 + 5 = 25.
            canvas.drawText(text, (width / 2).toFloat(), height / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
            canvas.restoreToCount(count)
        }
    }
}
