/*
 * Fragment counterparts of the activity helpers: a fragment-scoped ViewModel lookup and pair-based
 * LiveData observers. All observers are bound to viewLifecycleOwner, so they end with the view,
 * not the fragment. They differ only in how they handle null: setupObserver drops nulls, while the
 * single-event, optional and nullable forms pass every value through and leave the reset value to
 * the callback.
 */
package co.belvirex.commonandroid

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @return [ViewModel] of the given type for scoped to this fragment
 */
inline fun <reified T : ViewModel> Fragment.getViewModel() = ViewModelProvider(this).get(T::class.java)

/**
 * Utility method for setting up [LiveData] objects as an observer in a [Fragment].
 * @param pair A pair composting of the [LiveData] object you wish to observe and the lambda that should be invoked with the updated value.
 * @param pair.second lambda that will be called when the value of the given [LiveData] object has been updated.
 */
fun <T> Fragment.setupObserver(pair: Pair<LiveData<out T?>, (T) -> (Unit)>) {
    // Observes with the view lifecycle, so this must be called between onCreateView and
    // onDestroyView, or viewLifecycleOwner throws.
    pair.first.observe(viewLifecycleOwner) {
        // Nulls, such as the reset after an event is consumed, are dropped here, which is why
        // pair.second takes T rather than T?.
        it?.let { t -> pair.second(t) }
    }
}

/**
 * Utility method for setting up [MutableLiveData] objects as a single use observer in a [Fragment].
 * @param pair A pair composting of the [MutableLiveData] object you wish to observe and the lambda that should be invoked.
 * @param pair.second lambda that will be called when the value of the given [MutableLiveData] object has been updated.
 */
fun Fragment.setupSingleEventObserver(pair: Pair<MutableLiveData<Unit?>, () -> Unit>) {
    // Fires on every emission, including null and the redelivery of the latest value when the view
    // is recreated.
    pair.first.observe(viewLifecycleOwner) {
        // The value itself is ignored; the Unit? payload only marks that an emission happened.
        pair.second()
    }
}

/**
 * Utility method for setting up [MutableLiveData] objects as a single use observer in a [Fragment].
 * @param pair A pair composting of the [MutableLiveData] object you wish to observe and the lambda that should be invoked.
 * @param pair.second lambda that will be called when the value of the given [MutableLiveData] object has been updated.
 * Note: Make sure to make the value of the initial [MutableLiveData] object null after the value has been sent to its observer.
 */
fun <T> Fragment.setupSingleEventWithDataObserver(pair: Pair<MutableLiveData<T?>, (T?) -> Unit>) {
    // Unlike setupObserver, null is passed through, so the caller has to handle the reset value
    // sent after the event has been consumed.
    pair.first.observe(viewLifecycleOwner) {
        // Example: an event value of 5 followed by a reset to null calls pair.second twice, first
        // with 5 and then with null.
        pair.second(it)
    }
}

/**
 * Utility method for setting up [MutableLiveData] objects as an observer in a [Fragment] which can be null.
 * @param pair A pair composting of the [MutableLiveData] object you wish to observe and the lambda that should be invoked.
 * @param pair.second lambda that will be called when the value of the given [MutableLiveData] object has been updated. functions as optional alternative for [setupSingleEventWithDataObserver]
 */
fun <T> Fragment.setupOptionalObserver(pair: Pair<MutableLiveData<T?>, (T?) -> Unit>) {
    // Behaves the same as setupSingleEventWithDataObserver; only the intended use differs.
    pair.first.observe(viewLifecycleOwner) {
        // Being a plain observe, it delivers the latest value again whenever the view is
        // recreated.
        pair.second(it)
    }
}
/**
 * Utility method for setting up [LiveData] objects as an observer in a [Fragment].
 * @param pair A pair composting of the [LiveData] object you wish to observe and the lambda that should be invoked with the updated value.
 * @param pair.second lambda that will be called when the value of the given [LiveData] object has been updated.
 */
fun <T> Fragment.setupNullableObserver(pair: Pair<LiveData<out T?>, (T?) -> Unit>) {
    // Every value is passed through, null included, scoped to the view lifecycle.
    pair.first.observe(viewLifecycleOwner) {
        // The out projection accepts a LiveData of any subtype, so a LiveData<String> can be
        // passed when T is CharSequence.
        pair.second(it)
    }
}
