/*
 * Small Fragment and Transition helpers. One gives a navigation controller without throwing when
 * the fragment sits outside a navigation host. The other hooks a one-shot relayout and callback
 * onto the end of a transition and returns the same Transition for chaining.
 */
package co.belvirex.commonandroid.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.transition.Transition
import android.view.ViewGroup

/**
 * The fragment's NavController, or null when the fragment is not hosted by a navigation graph.
 */
fun Fragment.safeFindNavController(): NavController? = try {
    // findNavController throws IllegalStateException when no NavController can be found for the
    // fragment; only that exception becomes null, and any other exception still propagates.
    findNavController()
} catch (e: IllegalStateException) {
    null
}

/**
 * When the transition ends, lays out [viewGroup] again and calls [onTransitionEnd].
 */
fun Transition.updateLayoutOnTransitionEnd(viewGroup: ViewGroup, onTransitionEnd: () -> Unit): Transition =
    addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            // The listener removes itself first, so it runs once even if the same Transition
            // object is started again later.
            transition.removeListener(this)
            viewGroup.requestLayout()
            onTransitionEnd()
        }
        override fun onTransitionStart(transition: Transition) = Unit
        override fun onTransitionCancel(transition: Transition) = Unit
        override fun onTransitionPause(transition: Transition) = Unit
        override fun onTransitionResume(transition: Transition) = Unit
    })
