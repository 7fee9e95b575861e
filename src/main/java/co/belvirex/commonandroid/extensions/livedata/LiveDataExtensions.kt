package co.belvirex.commonandroid.extensions.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

/**
 * Uses observeForever, so the observer stays registered until the first value arrives, whatever
 * the lifecycle.
 */
fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before calling the callback so that a value set inside it cannot reach this
            // observer again.
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * Provides functionality to transform single LiveData using [block] in order to return a new LiveData of generic type R
 */
fun <T, R> LiveData<T>.transform(block: (T) -> R): LiveData<R> {
    return this.map {
        block(it)
    }
}

/**
 * Provides functionality to transform two combined LiveData's using [block] in order to return a new LiveData of generic type R
 */
fun <T, K, R> LiveData<T>.transformWith(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> {
    return MediatorLiveData<R>().apply {
        // Either source firing recomputes from both current values; a source that has not emitted
        // yet passes null.
        addSource(this@transformWith) {
            value = block(this@transformWith.value, liveData.value)
        }

        addSource(liveData) {
            value = block(this@transformWith.value, liveData.value)
        }
    }
}
