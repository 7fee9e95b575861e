/*
 * Activity helpers for the keyboard, the entry transition and text sharing. None of them keeps
 * state; setSlideAnimation only posts a delayed callback to the main thread.
 */
package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import co.belvirex.commonui.R
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard as hideViewKeyboard

/**
 * Hides the keyboard of the focused view, or of the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideViewKeyboard()
}

/**
 * Makes the activity slide in from the end; [onAnimationEnd] runs once it is in place.
 */
fun Activity.setSlideAnimation(onAnimationEnd: (() -> Unit)? = null) {
    // Exit animation 0 means the screen underneath does not animate, and Android applies this
    // override only when it comes right after startActivity or finish.
    overridePendingTransition(R.anim.slide_in_end, 0)
    onAnimationEnd?.let {
        // The callback is timed by the duration resource, not by the animation itself, and it runs
        // on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(
            { it() },
            resources.getInteger(R.integer.slide_animation_duration).toLong()
        )
    }
}

/**
 * Opens the system share sheet with [text].
 */
fun Activity.share(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, null))
}
