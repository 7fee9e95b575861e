package co.belvirex.app.modules.base

import androidx.fragment.app.Fragment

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
