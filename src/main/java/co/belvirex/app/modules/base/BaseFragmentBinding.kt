/*
 * Reading binding throws NullPointerException before the subclass sets _binding or after
 * onDestroyView clears it, so read it only while the view exists.
 */
package co.belvirex.app.modules.base

import androidx.viewbinding.ViewBinding

/**
 * A fragment on a view binding: the subclass sets [_binding] in onCreateView; it is dropped with
 * the view.
 */
abstract class BaseFragmentBinding<VB : ViewBinding> : BaseFragment() {

    protected var _binding: VB? = null
    protected val binding: VB
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
