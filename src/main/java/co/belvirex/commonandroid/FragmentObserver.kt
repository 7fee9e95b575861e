/*
 * Two-argument overloads of the Fragment observer helpers, each observing with the view lifecycle
 * owner.
 */
package co.belvirex.commonandroid

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * [setupObserver] with the [LiveData] and the callback as two arguments: null values are skipped.
 */
fun <T> Fragment.setupObserver(liveData: LiveData<T>, observer: (T & Any) -> Unit) {
    // T & Any is T made non-null, so the callback never sees null; a LiveData<String?> that emits
    // null calls nothing.
    liveData.observe(viewLifecycleOwner) { it?.let(observer) }
}

/**
 * [setupNullableObserver] with the [LiveData] and the callback as two arguments: every value,
 * null included, is passed on.
 */
fun <T> Fragment.setupNullableObserver(liveData: LiveData<T>, observer: (T?) -> Unit) {
    liveData.observe(viewLifecycleOwner) { observer(it) }
}
