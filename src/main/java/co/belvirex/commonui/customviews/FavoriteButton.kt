package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import co.belvirex.commonui.R
import co.belvirex.commonui.listeners.FavoriteButtonListener

/**
 * Heart button that toggles between favorite (checked) and not; each tap flips the state and
 * tells the [FavoriteButtonListener] the new one.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private var listener: FavoriteButtonListener? = null

    init {
        setImageResource(R.drawable.selector_favorite_button)
        scaleType = ScaleType.CENTER_INSIDE
        isClickable = true
        setAccessibilityAction(checked = false)
        setOnClickListener {
            toggle()
            if (checked) playAnimation()
            setAccessibilityAction(checked)
            listener?.onEvent(this, checked)
        }
    }

    fun setEventListener(listener: FavoriteButtonListener?) {
        this.listener = listener
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        isChecked = !checked
    }

    /** A short pop of the heart. */
    fun playAnimation() {
        animate().cancel()
        scaleX = POP_SCALE
        scaleY = POP_SCALE
        animate().scaleX(1f).scaleY(1f).setDuration(POP_DURATION_MS).start()
    }

    /** Tells accessibility services whether a tap adds or removes the favorite. */
    fun setAccessibilityAction(checked: Boolean) {
        contentDescription = context.getString(
            if (checked) R.string.commonui_favorite_remove else R.string.commonui_favorite_add
        )
        ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, contentDescription, null)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(state, CHECKED_STATE)
        return state
    }

    private companion object {
        val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
        const val POP_SCALE = 1.3f
        const val POP_DURATION_MS = 300L
    }
}
