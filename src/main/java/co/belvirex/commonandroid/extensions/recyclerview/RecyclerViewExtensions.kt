/*
 * Scroll helpers for RecyclerView: a lambda form of OnScrollListener, an end-of-list trigger built
 * on it, and removal of the item animator.
 */
package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Each call adds another listener and earlier ones stay registered, so calling it twice runs both
 * lambdas.
 */
fun RecyclerView.onScrolled(onScrolled: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled(recyclerView, dx, dy)
        }
    })
}

/**
 * Calls [onEndOfListReached] each time a downward scroll shows the last item of [layoutManager].
 */
fun RecyclerView.endOfListReachedListener(layoutManager: LinearLayoutManager, onEndOfListReached: () -> Unit) {
    onScrolled { _, _, dy ->
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
            onEndOfListReached()
        }
    }
}

fun RecyclerView.removeItemAnimator() {
    // With no item animator, adapter change notifications update rows without the default
    // animations.
    itemAnimator = null
}
