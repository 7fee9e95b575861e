/*
 * Bottom sheet that lists sort options and passes the chosen one to the onItemSelected callback.
 * Tapping a row only stores the pending choice and highlights it. The apply button sends that
 * choice to the callback and then dismisses the sheet. The close icon dismisses the sheet without
 * calling back.
 */
package co.belvirex.app.search.modules.productsList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.SortBottomSheetLayoutBinding
import co.belvirex.app.search.utils.adapters.SortSearchAdapter
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.datamodel.models.sort.BaseSortOption

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The initial selection is the first item. A sheet the system restores has no items and is
 * closed.
 */
class SortDialogBottomSheet(
    private val onItemSelected: (BaseSortOption) -> Unit = {},
    private val items: List<BaseSortOption> = emptyList()
) : BaseBottomSheetDialogFragment<SortBottomSheetLayoutBinding>() {

    companion object {
        const val TAG = "SortDialogBottomSheet"
    }

    private var sortSelectorAdapter: SortSearchAdapter? = null
    // Null when items is empty, and then the apply button does nothing.
    private var selectedSortOption: BaseSortOption? = items.firstOrNull()

    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SortBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Before setupView runs the adapter is null and this call only resets the selected option to
     * the first item.
     */
    fun setToDefaultOption() {
        // Requires a non-empty items list, because first() throws otherwise.
        selectedSortOption = items.first()
        sortSelectorAdapter?.selectedIndex = 0
    }

    private fun setupView() {
        // Keeps the same adapter when the view is created again. It stays null if the fragment has
        // no context.
        sortSelectorAdapter = sortSelectorAdapter ?: context?.let {
            SortSearchAdapter(it, { index, sortOption ->
                onSortClick(index, sortOption)
            }, items)
        }

        binding.sortListView.adapter = sortSelectorAdapter
        binding.closeDialogImageView.setOnClickListener {
            dismiss()
        }

        binding.applyButton.setOnClickListener {
            selectedSortOption?.let(::applySelectedSortOption)
        }

        (view?.parent as? FrameLayout)?.apply {
            // Rounds the top corners of the sheet's container and opens it fully expanded rather
            // than at peek height.
            setBackgroundResource(R.drawable.top_corners_rounded_bg)
            BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onSortClick(index: Int, sortOption: BaseSortOption) {
        selectedSortOption = sortOption
        // Keeps the adapter's highlight matched to the option that apply will send.
        sortSelectorAdapter?.selectedIndex = index
    }

    private fun applySelectedSortOption(sortOption: BaseSortOption) {
        onItemSelected(sortOption)
        dismiss()
    }
}
