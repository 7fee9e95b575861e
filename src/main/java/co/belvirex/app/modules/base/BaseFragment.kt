package co.belvirex.app.modules.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import co.belvirex.commonui.extensions.activity.hideKeyboard

/**
 * Calls pass through to the hosting BaseActivity and do nothing if the fragment is detached or
 * hosted elsewhere.
 */
open class BaseFragment : Fragment() {

    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    val packageName: String
        get() = requireContext().packageName

    /** The view model of type [T] kept by [owner], made on first use. */
    inline fun <reified T : ViewModel> createViewModel(owner: ViewModelStoreOwner = this): T =
        ViewModelProvider(owner)[T::class.java]

    /** [createViewModel] on first use. */
    inline fun <reified T : ViewModel> viewModel(): Lazy<T> = lazy { createViewModel<T>() }

    fun showLoadingDialog(cancellable: Boolean = false, cancelCallback: ((Boolean) -> Unit)? = null) {
        baseActivity?.showLoadingDialog(cancellable, cancelCallback)
    }

    fun dismissLoadingDialog() {
        baseActivity?.dismissLoadingDialog()
    }

    fun hideKeyboard() {
        baseActivity?.hideKeyboard()
    }

    fun navigateBack() {
        baseActivity?.onBackPressed()
    }
}
