/*
 * Bottom sheet that shows a title and two buttons, accept and decline. Each button dismisses the
 * sheet and then runs its callback. The title and callbacks come only from the constructor, so an
 * instance built with the defaults shows an empty title and does nothing on either button.
 */
package co.belvirex.app.utils.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.databinding.SheetPushEngagementBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment

class PushEngagementDialog(
    private val titleText: String = "",
    private val accept: () -> Unit = {},
    private val deny: () -> Unit = {},
) : BaseBottomSheetDialogFragment<SheetPushEngagementBinding>() {

    override val closesWhenRestored = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // _binding must be set before returning, because binding, which reads it, is used here and
        // in onViewCreated.
        _binding = SheetPushEngagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            pushEngagementTitle.text = titleText
            pushEngagementAccept.setSafeOnClickListener {
                // Dismissing first closes the sheet even if the callback throws or opens other UI.
                dismiss()
                accept()
            }
            pushEngagementDecline.setSafeOnClickListener {
                dismiss()
                deny()
            }
        }
    }
}
