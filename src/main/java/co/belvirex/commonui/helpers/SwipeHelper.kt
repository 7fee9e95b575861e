/*
 * Adds swipe-to-reveal buttons to a RecyclerView. Only leftward swipes are allowed, and only on
 * rows for which the subclass supplies buttons. Buttons are built lazily for each adapter position
 * and cached until a row closes. The helper draws the buttons itself under the translated row and
 * remembers the one open row. Taps reach a gesture detector only while a row is open. Construction
 * attaches the helper at once, and detach undoes both attachments.
 */
package co.belvirex.commonui.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.customviews.SwipeButton

/**
 * Swiping a row to the start opens it on the buttons [instantiateSwipeButton] gives, each
 * [swipeWidth] px wide. A tap on a button runs its action; a tap anywhere else closes the row.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private val swipeWidth: Float,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * The one open row, or NO_POSITION when none is open; onSwiped sets it and only closeSwipedRow
     * resets it.
     */
    private var swipedPosition = RecyclerView.NO_POSITION
    /**
     * Buttons keyed by adapter position and filled by buttonsFor; the whole map is cleared when a
     * row closes, so buttons are rebuilt on the next draw.
     */
    private val buttonsByPosition = HashMap<Int, MutableList<SwipeButton>>()
    private val itemTouchHelper = ItemTouchHelper(this)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The first button whose onClick returns true ends the search, and the row closes
            // whether or not any button was hit.
            buttonsByPosition[swipedPosition]?.firstOrNull { it.onClick(e.x, e.y, swipedPosition) }
            closeSwipedRow()
            return true
        }
    })

    private val onTouchListener = View.OnTouchListener { _, event ->
        if (swipedPosition != RecyclerView.NO_POSITION) gestureDetector.onTouchEvent(event)
        // Returning false leaves the touch to the RecyclerView, so scrolling and swiping keep
        // working.
        false
    }

    /**
     * This block runs after the properties above, so the touch listener already exists when it is
     * installed.
     */
    init {
        itemTouchHelper.attachToRecyclerView(recyclerView)
        recyclerView.setOnTouchListener(onTouchListener)
    }

    abstract fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>)

    /** Stops the swiping, e.g. before another helper takes the list over. */
    fun detach() {
        itemTouchHelper.attachToRecyclerView(null)
        recyclerView.setOnTouchListener(null)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * A row with no buttons reports no swipe directions and cannot be swiped.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (buttonsFor(viewHolder).isEmpty()) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Swiping a second row closes the first one before the new position is recorded.
        if (swipedPosition != position) closeSwipedRow()
        swipedPosition = position
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        // Example for the scaling below: a row 1000 px wide with two buttons and swipeWidth 200
        // gives, at a full swipe of dX -1000, a translationX of -400, exactly the width of the
        // buttons.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buttons = buttonsFor(viewHolder)
            val itemView = viewHolder.itemView
            // The row follows the finger only as far as its buttons reach.
            translationX = dX * buttons.size * swipeWidth / itemView.width
            var right = itemView.right.toFloat()
            // Buttons are laid out from the row's right edge leftwards, so the first button in the
            // list sits at the edge.
            buttons.forEach { button ->
                val left = right - swipeWidth
                button.draw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()))
                right = left
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun buttonsFor(viewHolder: RecyclerView.ViewHolder): MutableList<SwipeButton> =
        buttonsByPosition.getOrPut(viewHolder.bindingAdapterPosition) {
            mutableListOf<SwipeButton>().also { instantiateSwipeButton(viewHolder, it) }
        }

    private fun closeSwipedRow() {
        val position = swipedPosition
        swipedPosition = RecyclerView.NO_POSITION
        buttonsByPosition.clear()
        // The position is read before the field is reset; notifying the adapter makes the old row
        // redraw.
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
    }
}
