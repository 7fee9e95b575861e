/*
 * Shows a full-screen picker dialog for a list of province names handed in through the fragment
 * arguments, and reports the chosen one back to the host. Typed search text goes to the view
 * model, and the list it publishes is fed to the adapter. A tap on a row travels from the adapter
 * to this fragment, then to the view model, and comes back through an observer. That observer
 * notifies the host listener and dismisses the dialog. The instance must be built with
 * newInstance, because onViewCreated throws when the provinces argument is absent.
 */
package co.belvirex.app.address.modules.provinces

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import co.belvirex.app.address.R
import co.belvirex.app.address.databinding.DialogFragmentProvincesBinding
import co.belvirex.app.address.utils.adapters.ProvincesAdapter
import co.belvirex.app.address.utils.listeners.ProvinceClickListener
import co.belvirex.app.address.utils.listeners.ProvincePickerListener
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.commonandroid.setBlendSrcAtopColor
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard

internal class ProvincesDialogFragment : BaseDialogFragment<DialogFragmentProvincesBinding>(), ProvinceClickListener {

    //region Properties
    private val viewModel by lazy { provincesViewModel() }
    /**
     * Created lazily with this fragment as its click callback, so setupAdapter and the list
     * observer work on the same instance.
     */
    private val adapter by lazy { ProvincesAdapter(this) }
    /**
     * Stays null when the host context does not implement ProvincePickerListener, and then a
     * selection only closes the dialog.
     */
    private var provincePickerListener: ProvincePickerListener? = null
    //endregion

    //region Methods: Fragment life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is set before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.ProvinceDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the base-class field that later code reads through binding, so nothing may
        // touch binding before this assignment.
        _binding = DialogFragmentProvincesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Provinces are required before using the dialog.
        val provincesList = arguments?.getStringArray(PROVINCES)
            ?: throw IllegalArgumentException("Provinces list must be provided. Use newInstance method.")

        // Hands the array to the view model, which publishes the initial list to display.
        viewModel.setProvinces(provincesList)

        // The adapter is attached before the observers start, so the first published list lands in
        // a recycler view that is already wired.
        setupView()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        provincePickerListener = context as? ProvincePickerListener
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its listener, before the view is torn
        // down so the old recycler view stops referencing it.
        binding.provincesRecyclerView.adapter = null
        super.onDestroyView()
    }
    //endregion

    //region Methods: ProvinceClickListener
    override fun onProvinceClicked(province: String) {
        viewModel.onProvinceClicked(province)
    }
    //endregion

    //region Methods: View
    private fun setupView() {
        setupAdapter()
        setupProvincesSearch()
    }

    private fun setupAdapter() {
        binding.provincesRecyclerView.adapter = adapter
    }

    private fun setupProvincesSearch() {
        with(binding.provincesSearch) {
            // Tints the search icon black and places it at the start of the field.
            ContextCompat.getDrawable(context, co.belvirex.app.R.drawable.ic_search)?.let {
                it.setBlendSrcAtopColor(ContextCompat.getColor(context, co.belvirex.app.R.color.black))
                setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
            afterTextChanged { searchText ->
                viewModel.onSearchChanged(searchText)
            }
            // Any IME action clears focus and hides the keyboard, and returning true consumes the
            // action.
            setOnEditorActionListener { _, _, _ ->
                clearFocus()
                hideKeyboard()
                true
            }
        }
    }
    //endregion

    //region Methods: Observers
    private fun setupObservers() = viewModel.run {
        setupObserver(displayedProvincesLiveData to adapter::submitList)
        setupObserver(provinceSelectedLiveData to ::provinceSelectedObserver)
    }

    private fun provinceSelectedObserver(provinceSelected: String) {
        // Notify the picker listener of the selected province.
        provincePickerListener?.onProvinceSelected(provinceSelected)

        // Close dialog.
        closeDialog()
    }

    private fun closeDialog() {
        // The keyboard is hidden only when the search field still has focus.
        if (binding.provincesSearch.hasFocus()) {
            binding.provincesSearch.hideKeyboard()
        }
        dismiss()
    }
    //endregion

    //region Companion
    companion object {

        const val TAG = "provincesTag"
        private const val PROVINCES = "provinces"

        /**
         * The list is converted to an array for the bundle. An empty list still passes the null
         * check and opens an empty picker.
         */
        fun newInstance(provinces: List<String>): ProvincesDialogFragment {
            return ProvincesDialogFragment().apply {
                arguments = bundleOf(
                    PROVINCES to provinces.toTypedArray()
                )
            }
        }
    }
    //endregion
}
