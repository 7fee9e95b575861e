/*
 * Lets ViewModelProvider build a view model that takes constructor arguments. create runs creator
 * on every call and ignores modelClass.
 */
package co.belvirex.app.modules.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes a view model with [creator], for view models that take arguments.
 */
class BaseViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
