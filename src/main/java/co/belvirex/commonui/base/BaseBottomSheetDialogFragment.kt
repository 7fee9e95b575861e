package co.belvirex.commonui.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet on a view binding: the subclass sets [_binding] in onCreateView; it is dropped
 * with the view.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    protected var _binding: VB? = null
    protected val binding: VB
        get() = _binding!!

    /**
     * True for a sheet that takes its content and callbacks through its constructor: the system
     * rebuilds a sheet without them, so such a sheet is closed when it is restored.
     */
    protected open val closesWhenRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (closesWhenRestored && savedInstanceState != null) dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
