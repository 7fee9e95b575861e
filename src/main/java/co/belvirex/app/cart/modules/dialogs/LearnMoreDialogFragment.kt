/*
 * Dialog that shows the learn-more title, description, icon and hero banner. Once the view exists
 * it registers an observer on the view model's info event and then asks the view model to load the
 * info. The observer fills the views from whatever value arrives. The dialog ignores back presses
 * and outside taps, so only its close button dismisses it.
 */
package co.belvirex.app.cart.modules.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.cart.databinding.FragmentLearnMoreDialogBinding
import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.setupObserver
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class LearnMoreDialogFragment : DialogFragment() {
    /**
     * ViewModelProvider scopes the view model to this fragment, so the same instance is kept
     * across configuration changes. It is created lazily on first use in onViewCreated.
     */
    private val viewModel: LearnMoreViewModel by lazy { ViewModelProvider(this)[LearnMoreViewModel::class.java] }
    private lateinit var binding: FragmentLearnMoreDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a dialog style must be chosen before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer and the click listener both use this binding, so it must be set before
        // onViewCreated runs.
        binding = FragmentLearnMoreDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver(
            viewModel.learnMoreInfo to { learnMoreInfo: LearnMoreInfo ->
                loadImages(learnMoreInfo)
                binding.txtTitle.text = learnMoreInfo.title
                binding.txtDescription.text = learnMoreInfo.description
            }
        )
        // Runs after the observer is registered, so the loaded value has a receiver.
        viewModel.loadLearnMoreInfo()
        onClickEvents()
    }

    private fun onClickEvents() {
        // With cancelable off, back presses and outside touches no longer dismiss the dialog.
        isCancelable = false
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun loadImages(learnMoreInfo: LearnMoreInfo) {
        binding.imgIcon.setUrlWithOwner(this, learnMoreInfo.iconUrl)
        binding.imgHeroBanner.setUrlWithOwner(this, learnMoreInfo.heroBannerUrl)
    }
}
