package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebView

/**
 * WebView that sends a signal to its parent to prevent intercepting touch events when its horizontal swipe is in progress.
 */
class CustomBlockWebView : WebView {

    //region Constructors
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    //endregion

    //region Private Vars
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f
    private var horizontalScrollingInProgress = false
    //endregion

    //region Event Handlers
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When a touch on the WebView is initiated, the parent should not intercept its events.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Each new gesture resets the direction state and the origin that later moves are
            // measured from.
            horizontalScrollingInProgress = false
            initialX = event.x
            initialY = event.y
            // Claims the gesture up front. The claim is released in onTouchEvent only once the
            // move turns out to be vertical.
            parent.requestDisallowInterceptTouchEvent(true)
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            // Calculate the horizontal and vertical distances moved.
            val errorX = Math.abs(event.x - initialX)
            val errorY = Math.abs(event.y - initialY)

            if (!horizontalScrollingInProgress) {
                // Nothing is decided until the finger moves past touchSlop on either axis, so
                // small jitter keeps the parent locked out.
                if (errorX > touchSlop || errorY > touchSlop) {
                    // Ties go to horizontal. For example, dx=20 and dy=20 with a slop of 8 counts
                    // as a swipe.
                    if (errorY > errorX) {
                        // It's a vertical scroll, let the parent intercept its events.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (errorX > touchSlop) {
                        // It's a horizontal swipe, keep the parent from intercepting its events.
                        horizontalScrollingInProgress = true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
    //endregion
}
