package co.belvirex.app.utils.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.belvirex.commondomain.utils.LogHelper
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T?>() {
    private val pending = AtomicBoolean(false)
    /**
     * Only one observer receives each value: the first to consume the pending flag clears it, and
     * the others see false.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            LogHelper.logWarning(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        observer.run {
            // Observe the internal MutableLiveData
            super.observe(owner, { t ->
                if (pending.compareAndSet(true, false)) {
                    onChanged(t)
                }
            })
        }
    }

    override fun setValue(value: T?) {
        // Must be set before super.setValue, which dispatches synchronously to active observers.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun call() {
        // Emits null as the event payload, so observers must accept null.
        value = null
    }

    /**
     * Trigger post call to notify the single live event from another thread
     */
    fun postCall() {
        postValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
