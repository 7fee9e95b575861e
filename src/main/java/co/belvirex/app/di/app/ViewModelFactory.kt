/*
 * Acts as androidx's ViewModelProvider.Factory, so view models get their constructor arguments
 * from the graph.
 */
package co.belvirex.app.di.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates each view model from the provider its graph binds to its class.
 */
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * An unmapped class makes getValue throw NoSuchElementException. The unchecked cast holds as
     * long as each key matches its provider's type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        viewModels.getValue(modelClass).get() as T
}
