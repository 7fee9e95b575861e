/*
 * Ties the binding to the view's lifetime: reading binding throws NullPointerException before the
 * subclass sets it or after onDestroyView clears it.
 */
package co.belvirex.app.modules.base

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog on a view binding: the subclass sets [_binding] in onCreateView; it is dropped with the
 * view.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    protected var _binding: VB? = null
    protected val binding: VB
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
