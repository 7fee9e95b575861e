/*
 * The fragment hosts one hybrid page. onAttach injects viewModelFactory from the feature graph and
 * builds the block listeners. onViewCreated creates the ViewModel and observes page info, loading
 * and one-off events. onResume asks the ViewModel to load the page, and the page-info observer
 * then checks sign-in and binds the block. The block's callbacks on this fragment go to the
 * ViewModel, whose events come back through the observers as navigation, cart opening or toasts.
 */
package co.belvirex.hybridpages.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BuildConfig
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commondomain.customblock.CustomBlockActionListener
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.UpdatePageTitleListener
import co.belvirex.commonui.pokos.HybridPageBlock
import co.belvirex.hybridpages.databinding.FragmentHybridPageBinding
import co.belvirex.hybridpages.di.getHybridPagesDaggerGraph
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import javax.inject.Inject

/**
 * The host of the route "hybrid-pages/{id}": the page's content as a custom block, whose actions
 * (open a product or a collection, add to cart, discounts, toasts) go to [HybridPageViewModel].
 * A page for signed-in customers asks for the sign-in first.
 */
class HybridPageFragment : Fragment(), CustomBlockActionListener {

    /**
     * This is set by the graph injection in onAttach and must be set before onViewCreated uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentHybridPageBinding
    private lateinit var viewModel: HybridPageViewModel
    private lateinit var customBlockListeners: CustomBlockListeners
    /**
     * This keeps the sign-in from being launched again while the page keeps arriving as needing
     * sign-in. It is cleared once a page that can be shown arrives.
     */
    private var loginRequested = false

    /**
     * A missing "id" argument gives "", which is still passed to loadPage and the block.
     */
    private val pageId: String
        get() = arguments?.getString("id").orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getHybridPagesDaggerGraph().inject(this)
        // The helper needs the activity, so this has to run once the fragment is attached.
        customBlockListeners = CustomBlockListeners(this, WebChromeClientHelper(BuildConfig.APPLICATION_ID, requireActivity(), this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHybridPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its data survive a configuration change
        // and a view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[HybridPageViewModel::class.java]
        viewModel.setCustomBlockDeviceHeight(resources.displayMetrics.heightPixels.toFloat())

        viewModel.hybridPageInfoLiveData.observe(viewLifecycleOwner) { pageInfo ->
            val page = pageInfo as? PageInfo.Hybrid ?: return@observe
            if (page.isCustomerAuthRequired) {
                // With loginRequested = true, a further restricted page does nothing until an
                // unrestricted page resets the flag, and onResume's reload after sign-in brings
                // the page back.
                if (!loginRequested) {
                    loginRequested = true
                    (activity as? BaseActivity)?.launchLoginActivityForResult()
                }
                return@observe
            }
            loginRequested = false
            (activity as? UpdatePageTitleListener)?.updatePageTitle(page.title)
            // The block is bound again on every unrestricted page info, including reloads from
            // onResume.
            viewModel.bindHybridPageBlock(HybridPageBlock(pageId, page.url), binding.customPagesBlockTop, customBlockListeners)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (loading) (activity as? BaseActivity)?.showLoadingDialog() else (activity as? BaseActivity)?.dismissLoadingDialog()
        }
        viewModel.showProductLiveEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // A null event is ignored; the variant id is passed so details can open on that
            // variant.
            ProductDetailsNavigator.openProductDetails(requireContext(), it.product, it.source, variantId = it.variantRawId)
        }
        viewModel.showCartLiveEvent.observe(viewLifecycleOwner) {
            CartNavigator.openCartFromSource(requireContext(), CartViewSource.automatic)
        }
        viewModel.showCollectionLiveEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            ProductsListNavigator().openProductsListActivity(requireContext(), CollectionViewSource.hybrid_page, collectionRawId = it)
        }
        viewModel.showToastLiveEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Only the message text in first is shown; the toast type is not used here.
            Toast.makeText(requireContext(), it.first, Toast.LENGTH_SHORT).show()
        }
    }

    // Also after a return from the sign-in, so a page for signed-in customers then shows.
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page loads on first show and again after each return to the
        // fragment.
        viewModel.loadPage(pageId)
    }

    /**
     * Loading and height multiplier reports from the block are ignored.
     */
    override fun onLoading(blockId: String, loading: Boolean) {
    }

    override fun onMultiplier(blockId: String, multiplier: Float) {
    }

    /**
     * newActivity is ignored, and the source is always the hybrid page.
     */
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) {
        viewModel.openProduct(productRawId, ProductViewSource.hybrid_page, variantRawId)
    }

    override fun onCartAdd(blockId: String, cartItems: List<AddToCartItem>) {
        viewModel.addToCart(cartItems)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showToast(message, messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        viewModel.openCollection(collectionRawId)
    }

    /**
     * The discount code goes to the ViewModel unchanged; the result comes back through the event
     * observers.
     */
    override fun onApplyDiscount(blockId: String, discountCode: String) {
        viewModel.applyDiscount(discountCode)
    }

    override fun onRemoveDiscounts(blockId: String) {
        viewModel.removeDiscounts()
    }
}
