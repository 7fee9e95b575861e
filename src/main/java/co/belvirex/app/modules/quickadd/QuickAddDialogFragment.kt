/*
 * Shows a quick-add dialog for one product. newInstance packs the product, optional collection and
 * two cart sources into the arguments, and processArguments unpacks them into
 * QuickAddViewModel.init. Once the view exists, observers bind the view model's button-text
 * resource to the done button and its error events to an error dialog. Tapping the done button
 * asks the view model to add the selected variant to the bag. The keys written in newInstance must
 * match the keys read in processArguments.
 */
package co.belvirex.app.modules.quickadd

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

/**
 * Dialog for quickly adding a product to the cart. A variant is preselected,
 * and the user can change it before adding the product.
 */
class QuickAddDialogFragment : BaseQuickOpenProductDialogFragment() {

    /**
     * The provider is scoped to this fragment, so a configuration change gets the same view model
     * back rather than a new one.
     */
    override val viewModel: QuickAddViewModel by lazy {
        ViewModelProvider(this).get(QuickAddViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached only after the base class has handled the view, so their updates
        // reach a view that already exists.
        registerObservers()
    }

    override fun processArguments() {
        // If the product is missing or is not a Storefront.Product, init is skipped. Null sources
        // leave the view model's collection_quick_add defaults in place.
        val product = arguments?.getSerializable("product") as? Storefront.Product
        val collection = arguments?.getParcelable<BelvirexCollection>("collection")
        val addSource = arguments?.getSerializable("source") as? CartAddSource
        val updateSource = arguments?.getSerializable("cartUpdateSource") as? CartUpdateSource
        product?.let {
            viewModel.init(product, collection, addSource, updateSource)
        }
    }

    override fun setupView() {
        super.setupView()

        // The tap only forwards to the view model. The result of adding comes back through the
        // observed LiveData.
        doneButton.setSafeOnClickListener {
            viewModel.onAddToBagClicked()
        }
    }

    private fun registerObservers() {
        with(viewModel) {
            setupObserver(addToBagButtonTextLiveData to ::addToBagButtonTextObserver)
            setupObserver(addProductErrorLiveEvent to ::addProductErrorObserver)
        }
    }

    /**
     * res is a string resource id, so it is resolved here and not in the view model.
     */
    private fun addToBagButtonTextObserver(res: Int) {
        doneButton.text = getString(res)
    }

    private fun addProductErrorObserver(error: String) {
        // Once the fragment is detached, activity is null and the error is dropped without a
        // dialog.
        activity?.let {
            DialogHelper.showErrorDialog(it, error)
        }
    }

    companion object {
        /**
         * The collection may be null and is stored as null, so processArguments then reads it back
         * as null.
         */
        fun newInstance(product: Storefront.Product, collection: BelvirexCollection?, source: CartAddSource, cartUpdateSource: CartUpdateSource): BaseQuickOpenProductDialogFragment =
            QuickAddDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("product", product)
                    putParcelable("collection", collection)
                    putSerializable("source", source)
                    putSerializable("cartUpdateSource", cartUpdateSource)
                }
            }
    }
}
