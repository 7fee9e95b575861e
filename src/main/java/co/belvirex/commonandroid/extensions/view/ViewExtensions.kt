/*
 * View helpers for visibility, inflation, click throttling, accessibility text, ripple tint and
 * height animation. Expand and collapse both go through animateHeight. It drives
 * layoutParams.height frame by frame with a ValueAnimator and calls back at the end, where
 * WRAP_CONTENT is restored.
 */
package co.belvirex.commonandroid.extensions.view

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * The minimum gap between two clicks that setSafeOnClickListener passes on, measured on the
 * elapsedRealtime clock.
 */
private const val SAFE_CLICK_INTERVAL_MS = 1000L
/**
 * The length of every expand and collapse animation.
 */
private const val EXPAND_COLLAPSE_DURATION_MS = 300L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Visible when true, gone when false. */
fun View.setVisible(isVisible: Boolean) {
    // The false branch uses GONE, so the view also gives up its space in layout; invisible() is
    // the call that keeps the space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** Visible when true, gone when false. Callers also call its setter by its JVM name, [setVisible]. */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * The getter gives false for INVISIBLE as well as GONE, while the setter only ever writes
     * VISIBLE or GONE.
     */
    @JvmName("setIsVisible") set(value) = setVisible(value)

/**
 * The ViewGroup is passed as parent so the inflated root gets matching layout params, but it is
 * only added to the group when attachToRoot is true.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * A click listener that ignores clicks coming less than a second after the last one it passed on,
 * so a double tap does not run the action twice.
 */
fun View.setSafeOnClickListener(onSafeClick: () -> Unit) {
    // Each listener captures its own lastClickTime, so the interval is tracked per view and per
    // call; zero means no click has passed yet.
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Take clicks at 5000, 5600 and 6100 ms. The first passes and 5600 is dropped (600 <
        // 1000). 6100 passes because the gap is counted from the last click that passed, so it is
        // 1100 ms.
        if (lastClickTime == 0L || now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onSafeClick()
        }
    }
}

/** Tells accessibility services what a click does, e.g. "sign in". */
fun View.setClickActionAccessibilityText(@StringRes textRes: Int) {
    // Replaces the label of the standard click action, so accessibility services announce the
    // given text for the view's click.
    ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, context.getString(textRes), null)
}

/** Tints the ripple of a view whose background is a ripple (e.g. a material button). */
fun View.updateRippleTint(@ColorInt color: Int) {
    (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(color))
}

/** The screen width, as [screenWidth] gives it. */
fun getScreenWidth(view: View): Int = view.screenWidth

/**
 * Shows the view growing from no height to its own, then leaves its height to wrap its content.
 */
fun View.expandAnimation() {
    // Measures the view at its parent's width with unlimited height to learn how tall its content
    // wants to be; a parent that is not a View gives width 0.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight
    // The height is set to 0 before the view becomes visible, so it does not show at full size for
    // a frame.
    layoutParams.height = 0
    visible()
    animateHeight(0, targetHeight) {
        // Returning to WRAP_CONTENT after the animation lets later content changes resize the
        // view, instead of keeping the fixed animated height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
    }
}

/**
 * Shrinks the view to no height, then hides it (gone) and gives back its wrapping height.
 */
fun View.collapseAnimation() {
    // Starts from the last measured height; a view that was never measured has 0, so it goes from
    // 0 to 0 and straight to gone.
    animateHeight(measuredHeight, 0) {
        gone()
        // Restoring WRAP_CONTENT means a later visible() shows the view at its content's height
        // rather than at 0.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
    }
}

private fun View.animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
    ValueAnimator.ofInt(from, to).apply {
        duration = EXPAND_COLLAPSE_DURATION_MS
        addUpdateListener {
            // Each frame writes the animated value into the layout params and asks for a new
            // layout, so the parent reflows as the height changes.
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : android.animation.AnimatorListenerAdapter() {
            // AnimatorListenerAdapter's onAnimationEnd is also called after a cancel, so onEnd
            // runs whether the animation finishes or is cancelled.
            override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
        })
        start()
    }
}
