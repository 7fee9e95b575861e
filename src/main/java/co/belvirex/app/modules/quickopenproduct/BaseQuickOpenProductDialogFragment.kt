/*
 * Shows one product in a bottom sheet that always opens fully expanded, with its name, price,
 * image and a list of options, all fed by LiveData from a view model that each subclass supplies.
 * onViewCreated runs processArguments, then setupView, then registerObservers, so a subclass reads
 * its arguments before any observer can fire. The observers push values into the binding and into
 * the option adapter, which is given the same view model. The show-product-details event opens the
 * product details screen and closes the sheet, and the update-screen event just closes it.
 */
package co.belvirex.app.modules.quickopenproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible
import co.belvirex.app.R
import co.belvirex.app.utils.adapters.BaseQuickOpenProductOptionAdapter
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setProductPrice
import co.belvirex.app.utils.extensions.setConstraintAspectRatio
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductPrice
import co.belvirex.app.utils.pokos.ProductWithCollectionAndVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.commonandroid.setupNullableObserver
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.databinding.FragmentQuickOpenProductBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

abstract class BaseQuickOpenProductDialogFragment : BaseBottomSheetDialogFragment<FragmentQuickOpenProductBinding>() {

    protected abstract val viewModel: BaseQuickOpenProductViewModel

    /**
     * Lazy, so binding is first read on first use, which must come after onCreateView has set
     * _binding.
     */
    protected val doneButton: Button by lazy {
        binding.baseDoneButton
    }

    /**
     * The lazy instance lives as long as the fragment, not its view, so a recreated view gets the
     * same adapter again in setupView.
     */
    protected val adapter: BaseQuickOpenProductOptionAdapter by lazy {
        BaseQuickOpenProductOptionAdapter(viewModel = viewModel)
    }

    /**
     * Subclasses read their fragment arguments here; it runs before setupView and before any
     * observer is registered.
     */
    protected abstract fun processArguments()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQuickOpenProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processArguments()
        setupView()
        registerObservers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view only exists once the dialog is shown, so expanding it is done
        // in the show listener rather than here.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog?.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            // If the cast or the view lookup gives null, nothing is changed and the sheet keeps
            // its default state.
            bottomSheetInternal?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to keep it from holding on to the
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    protected open fun setupView() {
        // If no accent is configured or it gives no color, the done button keeps its default
        // ripple.
        BelvirexConfiguration.merchantThemeAccent?.getAsColor()?.let {
            binding.baseDoneButton.updateRippleTint(it)
        }

        binding.tvProduct.setSafeOnClickListener {
            viewModel.onViewProductClicked()
        }
        binding.recyclerView.adapter = adapter
    }

    private fun registerObservers() {
        with(viewModel) {
            setupObserver(productLiveData to ::productObserver)
            setupObserver(productPriceLiveData to ::productPriceObserver)
            setupObserver(productOptionsLiveData to ::productOptionsObserver)
            // The image URL may be null, so it uses the nullable observer and passes null on to
            // the image loader.
            setupNullableObserver(
                productImageUrlLiveData to ::productImageUrlObserver,
            )
            setupSingleEventObserver(
                updateScreenEvent to ::updateScreenEventObserver
            )
            setupObserver(showProductDetailsEvent to ::showProductDetailsObserver)
            // Visibility is bound straight to the RecyclerView's isVisible setter, so the option
            // list hides when the view model emits false.
            setupObserver(shouldShowVariantPickerLiveData to binding.recyclerView::isVisible.setter)
        }
    }

    private fun productObserver(product: Storefront.Product) {
        binding.apply {
            itemName.text = product.getFormattedTitle()
        }
    }

    private fun productPriceObserver(productPrice: ProductPrice) {
        binding.priceTextView.apply {
            setProductPrice(
                product = productPrice.product,
                variantPrice = productPrice.variantPrice,
                variantComparedAtPrice = productPrice.variantCompareAtPrice,
                variantCurrency = productPrice.currency,
                promoBannerConfig = productPrice.promoBannerConfig
            )
        }
    }

    private fun productOptionsObserver(productOptions: List<QuickOpenProductOptionViewItem>) {
        adapter.setProductOptions(productOptions)
    }

    private fun productImageUrlObserver(imageUrl: String?) {
        binding.productImage.apply {
            setUrlWithOwner(this@BaseQuickOpenProductDialogFragment, imageUrl)
            setImageScale()
        }
        binding.imageCard.setConstraintAspectRatio()
    }

    /**
     * Opens details with the chosen variant, tagged with the quick_add source, then closes the
     * sheet so it is not left behind the new screen.
     */
    private fun showProductDetailsObserver(productWithCollectionAndVariantId: ProductWithCollectionAndVariantId) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            product = productWithCollectionAndVariantId.product,
            source = ProductViewSource.quick_add,
            variantId = productWithCollectionAndVariantId.variantId
        )
        dismiss()
    }

    /**
     * The event carries no data; receiving it only closes the sheet.
     */
    private fun updateScreenEventObserver() {
        dismiss()
    }
}
