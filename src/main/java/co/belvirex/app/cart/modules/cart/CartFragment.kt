/*
 * Runs the cart screen: it reads where the cart was opened from out of its arguments, binds a cart
 * view model's LiveData streams to the views, and passes taps from list rows, web custom blocks,
 * discount pills and buttons back to that view model. The lifecycle sets the order of work.
 * onAttach builds the web-chrome helper and the custom-block cache that the lazy adapter needs.
 * onViewCreated sets up the view model, registers every observer, attaches the adapter, starts the
 * delayed slide-in of the actions bar and reports the open. Checkout, sign-in and store-locator
 * screens are started through activity-result launchers, and their results send control back into
 * the view model or close the cart.
 */
package co.belvirex.app.cart.modules.cart

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import co.belvirex.app.R as BaseR
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.FragmentCartBinding
import co.belvirex.app.cart.modules.dialogs.LearnMoreDialogFragment
import co.belvirex.app.cart.modules.giftwithpurchase.GiftWithPurchaseDialog
import co.belvirex.app.cart.modules.quickupdatecartitem.QuickUpdateCartItemDialogFragment
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapter
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapterListener
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.startActivityWithSceneTransitionAnimation
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.CartListener
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.navigation.navigateByRoute
import co.belvirex.commonandroid.extensions.safeFindNavController
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonandroid.setTextResourceColor
import co.belvirex.commonandroid.setupNullableObserver
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupSingleEventObserver
import co.belvirex.commondomain.customblock.CustomBlockActionListener
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.pokos.cart.AddToCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockListeners
import co.belvirex.commonui.customviews.RewardsBalanceActionView
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.enums.PaymentType
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.helpers.SwipeHelper
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * Implements four listener interfaces so that adapter rows, web custom blocks, the discount-dialog
 * pills and the generic cart callbacks all call into this fragment, which mostly forwards each
 * call to viewModel.
 */
@DoNotRename
class CartFragment : BaseFragmentBinding<FragmentCartBinding>(),
    CartViewItemsAdapterListener,
    CartListener,
    CustomBlockActionListener,
    InlineSelectorPillListener {

    /**
     * The three source fields are filled from the arguments in onAttach and passed to
     * viewModel.cartOpened from onViewCreated; each stays null when its argument is missing.
     */
    private var cartViewSource: CartViewSource? = null
    private var cartViewSourceId: String? = null
    private var cartViewSourceTitle: String? = null

    /**
     * Both lateinit fields are assigned in onAttach and are read by the lazy adapter, so the
     * adapter must not be touched before onAttach, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webChromeClientListener: WebChromeClientHelper
    private lateinit var customBlockWebViewCache: CustomBlockWebViewCache

    /**
     * Set while the discount input dialog exists; the progress, discount-code and keyboard
     * handlers touch it only when it is non-null, and onDestroyView clears it.
     */
    internal var inputDialogBinding: DialogInputBinding? = null

    /**
     * Created on first access, which is in onAttach when the custom-block cache is fetched, so one
     * view model serves this fragment instance for its whole life.
     */
    internal val viewModel by lazy { createCartViewModel(this) }

    /**
     * Used as both the start delay and the slide duration, and again as the delay before the
     * padding update. The bar starts sliding 500 ms after animateCheckoutLayout is called, and the
     * list padding changes about 1000 ms after that call.
     */
    private val animationDelay = 500L
    private var isOptionsShown = false
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so the
     * posted runnables run on that thread.
     */
    private val handler = Handler()
    /**
     * Both runnables are kept so that onDestroyView can remove them while still pending; otherwise
     * they could run after the view is destroyed and touch the binding.
     */
    private var runnableAnimateCheckoutLayout: Runnable? = null
    private var runnableUpdateRecyclerViewPadding: Runnable? = null
    /**
     * Kept so the queue dialog is not stacked while one is already showing, and so it can be
     * dismissed later by an observer update or its own cancel action.
     */
    private var checkoutQueueDialog: AlertDialog? = null
    /**
     * Rebuilt on each swipe-button emission and detached in onDestroyView, so at most one helper
     * stays attached to the list.
     */
    private var swipeHelper: SwipeHelper? = null
    /**
     * The menu item is found in onPrepareMenu and the action view is created lazily.
     * isRewardsMenuItemVisible remembers the last wanted visibility, so the menu shows the right
     * state whether the observer or the menu preparation runs first.
     */
    private var chooseRewardsMenuItem: MenuItem? = null
    private var rewardsBalanceActionView: RewardsBalanceActionView? = null
    private var isRewardsMenuItemVisible: Boolean = false

    /**
     * Created lazily on first use in setupView, after onAttach has set the web-chrome helper and
     * cache it takes; the view model is passed as its navigation view model.
     */
    internal val adapter by lazy {
        CartViewItemsAdapter(
            glideRequestManager = Glide.with(this),
            cartViewItemListener = this,
            customBlocksWebViewCache = customBlockWebViewCache,
            webChromeClientListener = webChromeClientListener,
            navigationViewModel = viewModel
        )
    }

    /**
     * Fetched from the application's loyalty feature when the fragment is constructed, and the
     * same instance is shown each time the rewards action view is tapped.
     */
    internal val myRewardsDialogFragment: DialogFragment =
        BelvirexBaseApplication.instance.loyaltyFeature.getMyRewardsDialogFragment()

    /**
     * Tag used when showing [myRewardsDialogFragment].
     */
    internal val dialogFragmentTag = "dialog_fragment_choose_reward"

    /**
     * Closes the cart once the checkout has been completed.
     */
    private val startCheckoutForResultCompleted = registerForActivityResult(
        CheckoutNavigator.CheckoutCompletedContract()
    ) { result ->
        if (result != null && result) {
            // The elvis branch runs only when no nav controller is found. If a controller exists,
            // popBackStack returns a Boolean, the expression is not null, and finish is not called
            // even when nothing was popped.
            safeFindNavController()?.popBackStack() ?: activity?.finish()
        }
    }

    /***
     *  This flow is used to open Store Locator Activity from the CartFragment.
     *  Once the user has choosen a store he is navigated back to the CartFragment
     *  where the checkout flow is being called.
     */
    private val startStoreLocatorForResultCompleted = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Checkout continues only after a store was picked; a cancelled or other result code
            // leaves the cart as it is.
            viewModel.performCheckout()
        }
    }

    /**
     * Handles the sign-in screen started by startAccountObserver.
     */
    private val startUserAuthenticatorForResults = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The safe cast gives null when the extra is absent or is not a PaymentType, and then
            // userSignedIn is not called.
            val paymentType = result.data?.getSerializableExtra("paymentType") as? PaymentType
            paymentType?.let {
                viewModel.userSignedIn(it)
            }
        }
    }

    /**
     * The constants are the argument-bundle keys that newInstance writes and onAttach reads back.
     */
    companion object {

        private const val CART_VIEW_SOURCE = "Cart View Source"
        private const val CART_VIEW_SOURCE_ID = "Cart View Source Id"
        private const val CART_VIEW_SOURCE_TITLE = "Cart View Source Title"

        /**
         * Every argument may be null. A null is stored as a null value in the bundle, so
         * onAttach's let blocks skip it and the matching field stays null.
         */
        @JvmStatic
        fun newInstance(
            cartViewSource: CartViewSource?,
            cartViewSourceId: String?,
            cartViewSourceTitle: String?
        ): CartFragment {
            // Arguments are used instead of constructor parameters, so the values come back when
            // the system recreates the fragment.
            val args = Bundle()
            args.putSerializable(CART_VIEW_SOURCE, cartViewSource)
            args.putString(CART_VIEW_SOURCE_ID, cartViewSourceId)
            args.putString(CART_VIEW_SOURCE_TITLE, cartViewSourceTitle)
            val fragment = CartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The order matters: the web-chrome helper and the custom-block cache must exist before
     * anything reads the lazy adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        webChromeClientListener = WebChromeClientHelper(
            BuildConfigUtil().getPackageId(),
            requireActivity(),
            this
        )

        // This is the first access of viewModel, so the view model is created here.
        customBlockWebViewCache = viewModel.getCartCustomBlocksWebviewCache()

        // The hard cast relies on newInstance storing only a CartViewSource under this key; any
        // other Serializable there would throw ClassCastException.
        arguments?.getSerializable(CART_VIEW_SOURCE)?.let {
            cartViewSource = it as CartViewSource
        }

        arguments?.getString(CART_VIEW_SOURCE_ID)?.let {
            cartViewSourceId = it
        }

        arguments?.getString(CART_VIEW_SOURCE_TITLE)?.let {
            cartViewSourceTitle = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, and the fragment manager
        // adds the returned root itself.
        _binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The steps run in a set order. The view model is set up before the observers start
        // receiving values, and the adapter is attached before product lists arrive. The actions
        // bar is hidden before the posted reveal runs, and the cart-open event is sent before the
        // menu is added.
        super.onViewCreated(view, savedInstanceState)
        viewModel.setup()
        registerObservers()
        setupView()
        setupAnimation()
        registerClickListeners()
        animateActionsLayout()
        onCartOpened()
        provideMenu()
    }

    /**
     * Pending reveal and padding runnables are removed first, because they dereference the binding
     * and would run after the view is gone.
     */
    override fun onDestroyView() {
        runnableAnimateCheckoutLayout?.let {
            handler.removeCallbacks(it)
        }
        runnableUpdateRecyclerViewPadding?.let {
            handler.removeCallbacks(it)
        }
        // Reset so a recreated view plays the entrance animation again.
        isOptionsShown = false

        // Clears the web-view cache and reports the close. onCloseCart also calls cartClosed
        // before navigating, so closing by button reaches cartClosed again when the view is
        // destroyed.
        viewModel.clearCustomBlocksCache()
        viewModel.cartClosed()
        inputDialogBinding = null
        // Detached before super.onDestroyView so the helper releases the RecyclerView while the
        // binding is still valid.
        swipeHelper?.detach()
        swipeHelper = null
        super.onDestroyView()
    }

    /**
     * Hides the soft keyboard of the discount dialog, only when its input has focus, so the
     * keyboard does not stay up over another screen.
     */
    override fun onPause() {
        super.onPause()
        dismissDialogKeyboard()
    }

    /**
     * Runs on every resume, including the return from wishlist, checkout or sign-in screens, so
     * favorites and checkout data are fetched again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateFavorites()
        viewModel.updateCheckout()
    }

    /**
     * Hidden here so the bar does not appear in place before animateCheckoutLayout reveals it with
     * the slide.
     */
    private fun setupAnimation() {
        binding.actionsLayout.invisible()
    }

    /**
     * isOptionsShown keeps the entrance animation to one run for each created view; it is reset in
     * onDestroyView so a recreated view animates again.
     */
    private fun animateActionsLayout() {
        // isOptionsShown limits the entrance animation to one run for each created view; it is
        // reset in onDestroyView so a recreated view animates again.
        if (!isOptionsShown) {
            isOptionsShown = true
            animateCheckoutLayout()
        }
    }

    /**
     * TranslateAnimation takes (fromX, toX, fromY, toY). Here X stays 0 while Y goes from the
     * bar's own height to 0, so the bar slides up into place. For example, a 180 px tall bar
     * starts 180 px below its spot and rises over 500 ms.
     */
    private fun animateCheckoutLayout() {
        runnableAnimateCheckoutLayout = Runnable {
            with(binding.actionsLayout) {
                visible()
                val fromY = 0f
                // Because fromY is 0, this is just the bar's measured height at the moment the
                // runnable runs.
                val toY = (height - fromY)
                with(
                    TranslateAnimation(
                        fromY, fromY, toY, fromY
                    )
                ) {
                    duration = animationDelay
                    // fillAfter keeps the bar at the animation's end position, its normal place,
                    // after the slide ends.
                    fillAfter = true
                    binding.actionsLayout.startAnimation(this)
                }
            }

            // Called inside the reveal runnable, so the padding update is posted only once the
            // slide has started.
            updateRecyclerViewPadding()
        }.also {
            handler.postDelayed(it, animationDelay)
        }
    }

    /**
     * Reserves bottom padding equal to the actions bar height, so the last list rows can scroll
     * clear of it. For example, a 180 px bar gives the RecyclerView 180 px of bottom padding and
     * no other padding.
     */
    private fun updateRecyclerViewPadding() {
        runnableUpdateRecyclerViewPadding = Runnable {
            binding.recyclerView.setPadding(0, 0, 0, binding.actionsLayout.height)
        }.also {
            handler.postDelayed(it, animationDelay)
        }
    }

    /**
     * The ripple tint changes only when a merchant accent is configured and getAsColor yields a
     * color; otherwise the button keeps its default ripple.
     */
    private fun setupView() {
        BelvirexConfiguration.merchantThemeAccent?.getAsColor()?.let {
            binding.checkoutButton.updateRippleTint(it)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun dismissDialogKeyboard() {
        // A no-op when no discount dialog has been opened or after onDestroyView has cleared the
        // binding.
        inputDialogBinding?.apply {
            if (input.hasFocus()) {
                input.hideKeyboard()
            }
        }
    }

    /**
     * The click listener is attached inside doOnLayout, so the action view responds to taps only
     * after its first layout. It then shows the shared rewards dialog under dialogFragmentTag.
     */
    private fun setupRewardsView() {
        rewardsBalanceActionView = RewardsBalanceActionView(requireContext()).apply {
            doOnLayout { view ->
                view.setOnClickListener {
                    myRewardsDialogFragment.show(childFragmentManager, dialogFragmentTag)
                }
            }
        }
    }

    /**
     * A no-op until onPrepareMenu has found the menu item. It is called from both the menu
     * preparation and the rewards observer, so the later of the two applies the current action
     * view and visibility.
     */
    private fun setupRewardsMenuItem() {
        chooseRewardsMenuItem?.actionView = rewardsBalanceActionView
        chooseRewardsMenuItem?.isVisible = isRewardsMenuItemVisible
    }

    private fun registerClickListeners() {
        // setSafeOnClickListener is used for all three buttons, so each tap goes to the view model
        // or to the favorites screen through that helper rather than a plain listener.
        binding.checkoutButton.setSafeOnClickListener { viewModel.checkout() }
        binding.shopPay.setSafeOnClickListener { viewModel.checkoutWithShopPay() }
        binding.addItemsFromFavLayout.setSafeOnClickListener {
            startActivityWithSceneTransitionAnimation(AddressableActivities.ADD_FAVORITE_TO_CART_ACTIVITY)
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner at RESUMED, so the cart menu is present only
     * while the view is resumed and is removed with the view.
     */
    private fun provideMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_cart, menu)
                // navigateByRoute yields a nullable Boolean. The up arrow is hidden only when it
                // is true, and it is shown when it is false or when there is no nav controller.
                val navegatedByRoute = safeFindNavController()?.navigateByRoute()
                (activity as? AppCompatActivity)?.supportActionBar?.let {
                    navegatedByRoute?.let { byRoute ->
                        it.setDisplayHomeAsUpEnabled(!byRoute)
                    } ?: run {
                        it.setDisplayHomeAsUpEnabled(true)
                    }
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                // The rewards item is looked up again each time the menu is prepared, so a rebuilt
                // menu gets the current action view and visibility.
                chooseRewardsMenuItem = menu.findItem(R.id.chooseReward)
                setupRewardsMenuItem()
                super.onPrepareMenu(menu)
            }

            // Reports every selection as handled without acting on it, so no later menu provider
            // in the host's chain is asked about cart menu items.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Binds only when both blockId and sourceUrl are non-null, through safeLet; otherwise the
     * container is left as it is. The cache is fetched again from the view model rather than read
     * from the field set in onAttach.
     */
    fun bindCartCustomBlock(
        cartCustomBlock: CartCustomBlock,
        viewGroup: ViewGroup,
        customBlockListeners: CustomBlockListeners
    ) {
        val customBlockWebViewCache = viewModel.getCartCustomBlocksWebviewCache()

        safeLet(
            cartCustomBlock.blockId,
            cartCustomBlock.sourceUrl
        ) { blockId, sourceUrl ->
            customBlockWebViewCache.bind(
                viewGroup,
                blockId,
                sourceUrl,
                customBlockListeners,
                false
            )
        }
    }

    /**
     * Pairs each view-model stream with its handler. This runs once per created view, from
     * onViewCreated, before any click listener can trigger view-model work.
     */
    private fun registerObservers() {
        with(viewModel) {
            setupObserver(productsLiveData to ::onProductsChange)
            setupObserver(checkoutLayoutVisibilityLiveData to ::checkoutLayoutVisibility)
            setupObserver(discountLayoutVisibilityLiveData to ::discountLayoutVisibility)
            setupObserver(paymentDueLiveData to ::paymentDueObserver)
            setupObserver(itemsCountLiveData to ::onItemCountChange)
            setupObserver(loadingLiveData to ::progressObserver)
            setupObserver(discountCodesLiveData to ::discountCodesObserver)
            setupNullableObserver(giftCardMessageLiveData to ::giftCardMessageObserver)
            setupObserver(subtotalLiveData to ::subtotalObserver)
            setupObserver(discountErrorLiveData to ::discountErrorObserver)
            setupObserver(freeGiftRemovedMessageLiveData to ::freeGiftRemovedMessageObserver)
            setupObserver(giftCardErrorLiveData to ::giftCardErrorObserver)
            setupObserver(showQueueDialogInfoLiveData to ::showQueueDialogInfoObserver)
            setupObserver(hasDiscountLiveData to ::hasDiscountObserver)
            setupObserver(showQuickUpdateLiveEvent to ::showQuickUpdate)
            setupObserver(checkoutCreationErrorLiveData to ::checkoutCreationErrorObserver)
            // This stream's handler is the view model's own method, so the throttling state is
            // sent straight back into the view model without touching the UI.
            setupObserver(isCheckoutBeingThrottledLiveData to viewModel::onCheckoutBeingThrottledChanged)
            setupObserver(showSwipeButtonLiveEvent to ::showSwipeButtonObserver)
            setupObserver(showAddItemsFromFavLiveEvent to ::showAddItemsFromFavObserver)
            setupObserver(favItemsQuantityLiveEvent to ::favItemsQuantityObserver)
            setupObserver(refreshProductAtIndexLiveEvent to ::refreshProductAtIndexObserver)
            setupObserver(showDiscountCodeDialogLiveEvent to ::showDiscountCodeDialogObserver)
            setupObserver(checkoutUpdateErrorLiveData to ::checkoutUpdateErrorObserver)
            setupObserver(checkoutLoadingStateLiveData to ::checkoutLoadingStateObserver)
            setupObserver(showGiftWithPurchaseBannerLiveData to ::showGiftWithPurchaseBannerObserver)
            setupObserver(showGiftWithPurchaseDialogLiveData to ::showGiftWithPurchaseDialogObserver)
            // Single-event observers take lambdas here, so each event is handled by running the
            // given call.
            setupSingleEventObserver(checkoutCreatedEvent to { viewModel.manageButtonsVisibility() })
            setupObserver(showShopPayButtonLiveData to ::showShopPayButtonObserver)
            setupObserver(showDiscountButtonLiveData to ::showDiscountButtonObserver)
            setupObserver(showGiftCardButtonLiveData to ::showGiftCardButtonObserver)
            setupObserver(showWishlistAddSelectorDialogLiveData to ::showWishlistAddSelectorDialogObserver)
            setupObserver(showWishlistRemoveSelectorDialogLiveData to ::showWishlistRemoveSelectorDialogObserver)
            setupObserver(routeProtectionQuoteLiveDataFailure to ::routeProtectionFailure)
            setupObserver(checkoutChangeListener to ::onCheckoutChanged)
            setupObserver(shouldShowMyRewardsButton to ::showMyRewardsButtonObserver)
            setupObserver(rewardsBalanceLiveData to ::rewardsBalanceObserver)
            setupObserver(showLoyaltyDotHighlightLiveData to ::showLoyaltyDotHighlightObserver)
            setupObserver(startLoginLiveEvent to ::startAccountObserver)
            setupObserver(showPaymentOptionsLiveEvent to ::showPaymentOptions)
            setupObserver(startCheckoutLiveEvent to ::startCheckoutObserver)
            setupSingleEventObserver(showShippingOptionsLiveEvent to { showShippingOptionsObserver() })
            setupSingleEventObserver(showStoreLocatorLiveEvent to { showStoreLocator() })
            setupObserver(toolbarTextLiveData to ::toolbarTextObserver)
            setupObserver(showCartCustomHeaderLiveData to ::showCartCustomHeaderObserver)
            setupObserver(showCartCustomTrailingProductItemLiveData to ::showCartCustomTrailingProductItemObserver)
            setupObserver(hideCartImageBannerLiveData to ::hideCartImageBannerObserver)
            setupObserver(showCustomBlockProductLiveEvent to ::showProductObserver)
            setupObserver(showToastLiveEvent to ::showToastObserver)
        }
    }

    /**
     * The exception is not inspected: every failure shows the same order-protection message and
     * then disables the route item.
     */
    internal fun routeProtectionFailure(exception: Exception) {
        activity?.showErrorSnackbar(BelvirexError(getString(BaseR.string.get_order_protection_error)))
        viewModel.disableRouteItem()
    }

    /**
     * Each dialog observer needs an attached activity; when activity is null, the emitted error is
     * dropped without a dialog.
     */
    internal fun discountErrorObserver(discountError: String) {
        activity?.let {
            DialogHelper.showAlertDialog(
                it, getString(BaseR.string.cart_error_title_discount), discountError
            )
        }
    }

    /**
     * The emitted Int is a string resource id, resolved here, and the dialog is shown without a
     * title.
     */
    internal fun checkoutCreationErrorObserver(checkoutCreationError: Int) {
        activity?.let {
            DialogHelper.showAlertDialog(it, null, getString(checkoutCreationError))
        }
    }

    internal fun freeGiftRemovedMessageObserver(message: String) {
        activity?.let {
            DialogHelper.showAlertDialog(it, message = message)
        }
    }

    internal fun giftCardErrorObserver(giftCardError: String) {
        activity?.let {
            DialogHelper.showAlertDialog(
                it, getString(BaseR.string.cart_error_title_gift_card), giftCardError
            )
        }
    }

    /**
     * The first value asks for the queue dialog and the second is the list handed to the dialog
     * builder. A true value with no dialog on screen builds and shows one, and a false value
     * dismisses any existing dialog.
     */
    internal fun showQueueDialogInfoObserver(showQueueDialogInfo: Pair<Boolean, List<String>>) {
        with(showQueueDialogInfo) {
            // orFalse treats a missing dialog as not showing, so the first request always builds
            // one.
            if (first && !checkoutQueueDialog?.isShowing.orFalse()) {
                activity?.let {
                    checkoutQueueDialog = DialogHelper.getCheckoutQueueDialog(
                        it,
                        second
                    ) {
                        // The dialog's cancel action stops the throttle in the view model and
                        // closes the dialog itself.
                        viewModel.cancelThrottle()
                        checkoutQueueDialog?.dismiss()
                    }.show()
                }
            } else {
                checkoutQueueDialog?.dismiss()
            }
        }
    }

    /**
     * Update the discount UI based on whether or not a discount is applied
     *
     * @param discountCodes the discount code returned from the obsevered [CartViewModel.discountCodesLiveData]
     */
    internal fun discountCodesObserver(discountCodes: List<String>) {
        // An empty list shows the prompt in the normal discount color. Otherwise the codes are
        // joined with the localized delimiter, so ["SAVE10", "VIP"] becomes "SAVE10" and "VIP"
        // with that delimiter between them, in green.
        if (discountCodes.isEmpty()) {
            binding.discountCode.setTextResourceColor(BaseR.color.discount_text_color)
            binding.discountCode.text = getString(BaseR.string.cart_apply_discount)
        } else {
            binding.discountCode.setTextResourceColor(BaseR.color.cart_discount_color_green)
            binding.discountCode.text = discountCodes.joinToString(getString(BaseR.string.common_comma_delimiter))
        }

        // When the discount dialog is open, its pills are rebuilt from the same list and hidden
        // when no codes remain.
        inputDialogBinding?.apply {
            inlineDiscountCodes?.apply {
                val pills = getPillsForDiscountCodes(discountCodes)
                setPills(pills)
                setVisible(pills.isNotEmpty())
            }
        }
    }

    /**
     * Update the gift card UI based on whether or not a giftcard is applied
     *
     * @param giftCardLastCharacters the gift card information returned from the obsevered [CartViewModel.giftCardMessageLiveData]
     */
    internal fun giftCardMessageObserver(giftCardLastCharacters: String?) {
        // A null or empty value shows the apply prompt. Otherwise the text is formatted from the
        // given last characters and shown in the applied green color.
        binding.giftCardCode.let {
            if (!giftCardLastCharacters.isNullOrEmpty()) {
                it.setTextResourceColor(BaseR.color.cart_discount_color_green)
                it.text = getString(
                    BaseR.string.cart_applied_gift_card,
                    giftCardLastCharacters
                )
            } else {
                it.setTextResourceColor(BaseR.color.discount_text_color)
                it.text = getString(BaseR.string.cart_apply_gift_card)
            }
        }
    }

    /**
     * While loading, the checkout button is disabled so another checkout cannot start, and the
     * discount dialog's indicator follows the main one.
     */
    internal fun progressObserver(isLoading: Boolean) {
        with(binding) {
            if (isLoading) {
                progressIndicator.visible()
                checkoutButton.isEnabled = false
                inputDialogBinding?.progressIndicator?.visible()
            } else {
                progressIndicator.gone()
                checkoutButton.isEnabled = true
                inputDialogBinding?.progressIndicator?.gone()
            }
        }
    }

    /**
     * Update the subtotal textview to either have a strikethrough or not, depending on whether or not a discount is applied to this cart
     *
     * @param hasDiscount Does this cart have a discount applied
     */
    internal fun hasDiscountObserver(hasDiscount: Boolean?) {
        // Null is handled like false. The subtotal is struck through and paymentDue is shown only
        // for a true value; the assignment replaces the whole paint-flag set, and 0 clears it.
        when (hasDiscount) {
            true -> {
                with(binding) {
                    subtotal.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    paymentDue.visible()
                }
            }

            else -> {
                with(binding) {
                    subtotal.paintFlags = 0
                    paymentDue.gone()
                }
            }
        }
    }

    /**
     * Display the formatted payment due price based on the observed [CartViewModel.paymentDueLiveData]
     *
     * @param paymentDue the payment due value returned from the observed [CartViewModel.paymentDueLiveData]
     */
    internal fun paymentDueObserver(paymentDue: String) {
        binding.paymentDue.text = paymentDue
    }

    /**
     * Display the correctly formatted subtotal based on the observed [CartViewModel.subtotalLiveData]
     *
     * @param subtotalPrice the subtotal price number returned from the observed [CartViewModel.subtotalLiveData]
     */
    internal fun subtotalObserver(subtotalPrice: BigDecimal?) {
        // A null price or a blank formatted result hides the subtotal view instead of showing
        // empty text.
        val subtotal = subtotalPrice?.let { viewModel.getSubtotalAsCurrency(it) }.orEmpty()
        if (subtotal.isBlank()) {
            binding.subtotal.gone()
        } else {
            binding.subtotal.text = subtotal
            binding.subtotal.visible()
        }
    }

    internal fun checkoutUpdateErrorObserver(userException: UserException) {
        // A string resource in the exception takes precedence over its plain message.
        val message = userException.messageRes?.let {
            getString(it)
        } ?: userException.message

        activity?.let {
            DialogHelper.showAlertDialog(
                activity = it,
                title = getString(BaseR.string.cart_update_error_title),
                message = message
            )
        }
    }

    /**
     * Loading turns the progress state on, and both Complete and Failed turn it off through the
     * same handler as loadingLiveData.
     */
    internal fun checkoutLoadingStateObserver(checkoutLoadingState: CheckoutLoadingState) {
        when (checkoutLoadingState) {
            is CheckoutLoadingState.Loading -> progressObserver(true)
            is CheckoutLoadingState.Complete,
            is CheckoutLoadingState.Failed -> progressObserver(false)
        }
    }

    internal fun showQuickUpdate(cartItem: CartItem) {
        // The dialog is shown in the child fragment manager, so it belongs to this fragment.
        with(QuickUpdateCartItemDialogFragment.newInstance(cartItem)) {
            show(this@CartFragment.childFragmentManager, tag)
        }
    }

    /**
     * The whole list is replaced and redrawn, then button visibility is worked out again for the
     * new contents.
     */
    internal fun onProductsChange(products: List<CartViewItem>) {
        adapter.setCartViewItems(products)
        adapter.notifyDataSetChangedInAdapter()
        viewModel.manageButtonsVisibility()
    }

    internal fun checkoutLayoutVisibility(showCheckoutLayout: Boolean) {
        if (showCheckoutLayout) {
            binding.checkoutLayout.visible()
        } else {
            binding.checkoutLayout.gone()
        }
    }

    internal fun discountLayoutVisibility(showDiscountLayout: Boolean) {
        binding.discountLayout.setVisible(showDiscountLayout)
    }

    /**
     * The count is passed twice: once to pick the plural form and once as the format argument, so
     * 1 picks the singular form and 3 the plural.
     */
    internal fun onItemCountChange(itemCount: Int) {
        binding.itemsCount.text = resources.getQuantityString(
            BaseR.plurals.common_plurals_items_count,
            itemCount,
            itemCount
        )
    }

    /**
     * The Unit payload carries no data; each emission just makes the view model work out button
     * visibility again.
     */
    internal fun onCheckoutChanged(checkout: Unit) {
        viewModel.manageButtonsVisibility()
    }

    /**
     * The action view is created the first time the button should show. A false value before that
     * stores only the flag, which setupRewardsMenuItem applies when the menu is prepared.
     */
    internal fun showMyRewardsButtonObserver(shouldShow: Boolean) {
        if (shouldShow && rewardsBalanceActionView == null) {
            setupRewardsView()
        }
        isRewardsMenuItemVisible = shouldShow
        rewardsBalanceActionView?.apply {
            setVisible(shouldShow)
            this@CartFragment.isRewardsMenuItemVisible = shouldShow
            setupRewardsMenuItem()
            setupObserver(viewModel.showLoyaltyDotHighlightLiveData to this@CartFragment::showLoyaltyDotHighlightObserver)
            setupObserver(viewModel.rewardsBalanceLiveData to this@CartFragment::rewardsBalanceObserver)
        }
    }

    /**
     * A null balance leaves the shown balance unchanged.
     */
    internal fun rewardsBalanceObserver(balance: Int?) {
        balance?.let { rewardsBalanceActionView?.setBalance(it) }
    }

    /**
     * A null value turns the highlight off.
     */
    internal fun showLoyaltyDotHighlightObserver(show: Boolean?) {
        rewardsBalanceActionView?.isShowingHighlight = show.orFalse()
    }

    /**
     * Passes the payment type into the sign-in intent; the result comes back in
     * startUserAuthenticatorForResults.
     */
    internal fun startAccountObserver(paymentType: PaymentType) {
        startUserAuthenticatorForResults.launch(
            UserAuthenticationNavigator.getIntent(
                packageName = requireActivity().packageName,
                source = AccountCreateSource.cart_sign_in,
                paymentType = paymentType
            )
        )
    }

    /**
     * The payment method chosen in the dialog goes straight to viewModel.paymentMethodSelected.
     */
    internal fun showPaymentOptions(paymentOptions: List<PaymentType>) {
        DialogHelper.showPaymentOptionsDialog(
            context = requireContext(),
            paymentOptions = paymentOptions,
            onPaymentOptionSelected = viewModel::paymentMethodSelected
        )
    }

    /**
     * The launcher's callback closes the cart when checkout reports completion.
     */
    internal fun startCheckoutObserver(checkoutNavigation: CheckoutNavigation) {
        startCheckoutForResultCompleted.launch(checkoutNavigation)
    }

    /**
     * The shipping option chosen in the dialog goes to the view model.
     */
    internal fun showShippingOptionsObserver() {
        DialogHelper.showShippingOptionsDialog(
            requireContext(),
            onShippingOptionSelected = { shippingOption -> viewModel.shippingOptionSelected(shippingOption) }
        )
    }

    /***
     *  This flow is used to open Store Locator Activity from the CartFragment.
     *  Once the user has choosen a store he is navigated back to the CartFragment
     *  where the checkout flow is being called.
     */
    internal fun showStoreLocator() {
        // The store-locator result is handled by startStoreLocatorForResultCompleted, which
        // continues checkout only on RESULT_OK.
        val intent = AddressableActivities.STORE_LOCATOR_ACTIVITY.getIntentFor(this.packageName)
        startStoreLocatorForResultCompleted.launch(intent)
    }

    /**
     * The value is a string resource id. The host must be an AppCompatActivity, because the hard
     * cast throws ClassCastException otherwise.
     */
    internal fun toolbarTextObserver(toolbarText: Int) {
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(toolbarText)
    }

    /**
     * The old helper is detached before a new one is built, so only one swipe handler stays on the
     * list. The swipe width is 67 dp converted to pixels for the current display.
     */
    internal fun showSwipeButtonObserver(showSwipeButton: Boolean) {
        swipeHelper?.detach()
        swipeHelper = CartSwipeHelper(
            fragment = this,
            showFavoriteSwipeButton = showSwipeButton,
            activity = requireActivity(),
            view = binding.recyclerView,
            swipeWidth = DimensionHelper.convertDpToPixel(67f, requireContext())
        )
    }

    internal fun showAddItemsFromFavObserver(showAddItemsFromFav: Boolean) {
        binding.addItemsFromFavLayout.setVisible(showAddItemsFromFav)
    }

    /**
     * Uses the same plural resource as the cart item count, with the quantity as both selector and
     * argument.
     */
    internal fun favItemsQuantityObserver(quantity: Int) {
        binding.favoritesNumberTextView.text = resources.getQuantityString(
            BaseR.plurals.common_plurals_items_count,
            quantity,
            quantity
        )
    }

    /**
     * Redraws only the changed row, then asks the view model to reload the favorites information.
     */
    internal fun refreshProductAtIndexObserver(index: Int) {
        adapter.notifyItemChangedInAdapter(index)
        viewModel.getFavoritesInfo()
    }

    /**
     * The theme's background and message are optional; a missing or blank message falls back to
     * the default prompt.
     */
    internal fun showDiscountCodeDialogObserver(discountCodes: List<String>) {
        val themeOptions = BelvirexConfiguration.themeOptions
        // Set the discount popup background
        val bkg = themeOptions?.discountBackground
        // show the discount message if it exists, or a fallback string
        val discountMessage = themeOptions?.discountMessage?.takeUnless { it.isBlank() }
            ?: getString(BaseR.string.cart_enter_discount_code)

        // The returned binding is kept, so later code updates, loading changes and keyboard
        // dismissal can reach the open dialog.
        activity?.let {
            inputDialogBinding = DialogHelper.inputDialog(
                activity = it,
                hint = discountMessage, // hint of the input field
                submitBtnText = getString(BaseR.string.common_apply),
                bkgUrl = bkg,
                defaultBkgResource = co.belvirex.app.cart.R.drawable.background_discounts,
                title = getString(BaseR.string.common_discount_title),
                callback = { (discount, _) ->
                    if (discount.isNotBlank()) {
                        // Blank input is ignored; only non-blank text is sent as a discount code.
                        viewModel.applyDiscount(discount)
                    }
                },
                inputDialogListener = this,
                pills = getPillsForDiscountCodes(discountCodes),
            )
        }
    }

    /**
     * Builds one pill per code, named by the code; tapping a pill removes that code through
     * onInlineSelectorPillClicked.
     */
    private fun getPillsForDiscountCodes(discountCodes: List<String>) =
        discountCodes.map {
            InlineSelectorPillViewItem(name = it)
        }

    /**
     * Only hides the top block; a false value leaves its visibility as it is.
     */
    internal fun hideCartImageBannerObserver(hide: Boolean) {
        if (hide) binding.cartTopBlockLayout.gone()
    }

    /**
     * The banner shows only for a non-empty URL, but the click listener and image load are set on
     * every emission.
     */
    internal fun showGiftWithPurchaseBannerObserver(bannerUrl: String) {
        binding.giftWithPurchaseBanner.apply {
            setVisible(bannerUrl.isNotEmpty())
            setSafeOnClickListener {
                viewModel.onGiftWithPurchaseBannerClicked()
            }
            setUrlWithOwner(owner = Glide.with(this), bannerUrl)
        }
    }

    /**
     * Creates and shows a new dialog in the child fragment manager each time the stream emits.
     */
    internal fun showGiftWithPurchaseDialogObserver(show: Boolean) {
        GiftWithPurchaseDialog().apply {
            show(childFragmentManager, this.tag)
        }
    }

    internal fun showShopPayButtonObserver(show: Boolean) {
        binding.shopPay.setVisible(show)
    }

    /**
     * The click listener is attached only in the shown case; the hidden case just hides the card.
     */
    internal fun showDiscountButtonObserver(show: Boolean) {
        if (show) {
            binding.discountCode.setSafeOnClickListener {
                viewModel.onDiscountCodeClicked()
            }
            binding.discountCard.visible()
        } else {
            binding.discountCard.gone()
        }
    }

    /**
     * The gift-card dialog reuses the discount message and background from the theme, empty when
     * unset, and is shown in the parent fragment manager rather than the child one.
     */
    internal fun showGiftCardButtonObserver(show: Boolean) {
        val themeOptions = BelvirexConfiguration.themeOptions
        if (show) {
            binding.giftCardCode.setSafeOnClickListener {
                GiftCardDialog.newInstance(
                    themeOptions?.discountMessage.orEmpty(),
                    themeOptions?.discountBackground.orEmpty(),
                    this
                ).also { giftCardDialog ->
                    giftCardDialog.show(parentFragmentManager, giftCardDialog.tag)
                }
            }
            binding.giftCard.visible()
        } else {
            binding.giftCard.gone()
        }
    }

    /**
     * After a successful add, favorites are reloaded and a success snackbar is shown.
     */
    internal fun showWishlistAddSelectorDialogObserver(parameter: AddToWishlistParameter) {
        WishlistNavigator.openAddToWishlistDialog(
            fragmentManager = parentFragmentManager,
            parameter = parameter,
            onItemSelected = {
                viewModel.updateFavorites()
                requireActivity().showSuccessSnackbar(BaseR.string.wishlist_added_to_favorites)
            }
        )
    }

    /**
     * After a removal, favorites are reloaded so the cart rows reflect the change.
     */
    internal fun showWishlistRemoveSelectorDialogObserver(parameter: RemoveFromWishlistParameter) {
        WishlistNavigator.openRemoveFromWishlistDialog(
            fragmentManager = parentFragmentManager,
            parameter = parameter,
            onItemRemoved = {
                viewModel.updateFavorites()
                requireActivity().showSuccessSnackbar(BaseR.string.wishlist_unfavorite_success)
            }
        )
    }

    /**
     * Sends the launch source read from the arguments; every value may be null.
     */
    internal fun onCartOpened() {
        viewModel.cartOpened(
            cartViewSource,
            cartViewSourceId,
            cartViewSourceTitle
        )
    }

    /**
     * Hides the gift-with-purchase banner so it does not compete with the header block, then binds
     * the block and shows the loading bar until onLoading reports otherwise.
     */
    internal fun showCartCustomHeaderObserver(customBlock: CartCustomBlock) {
        binding.giftWithPurchaseBanner.gone()
        val customBlockListeners = CustomBlockListeners(
            customBlockActionListener = this,
            webChromeClientListener = webChromeClientListener
        )
        bindCartCustomBlock(customBlock, binding.cartTopBlockLayout, customBlockListeners)
        binding.loadingProgressBar.setVisible(true)
        binding.cartTopBlockLayout.apply {
            setVisible(true)
            // On every layout pass, the header's height is reported to the view model in dp.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val blockHeightPx = this.height.toFloat()
                // With a standard conversion at density 2.0, a 300 px tall block is reported as
                // 150 dp.
                val blockHeightDp =
                    DimensionHelper.convertPixelToDp(blockHeightPx, requireContext())
                viewModel.setCustomBlockDeviceHeight(blockHeightDp)
            }
        }
    }

    /**
     * Replaces the adapter's footer with this single item and hides the gift-with-purchase banner.
     */
    internal fun showCartCustomTrailingProductItemObserver(trailingCustomViewItem: CartViewItem.CustomViewItem) {
        binding.giftWithPurchaseBanner.gone()
        adapter.setFooterItems(listOf(trailingCustomViewItem))
    }

    /**
     * Opens product details from the product, source and optional variant carried in the event.
     */
    internal fun showProductObserver(parameter: ProductWithIntentParams) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            product = parameter.product,
            source = parameter.source,
            variantId = parameter.variantRawId
        )
    }

    /**
     * Only SUCCESS and ERROR show a snackbar; any other type is ignored.
     */
    internal fun showToastObserver(toastData: Pair<String, ToastType>) {
        when (toastData.second) {
            ToastType.SUCCESS -> requireActivity().showSuccessSnackbar(toastData.first)
            ToastType.ERROR -> requireActivity().showErrorSnackbar(BelvirexError(toastData.first))
            else -> {/* no-op */}
        }
    }

    /**
     * Shows the dialog in the child fragment manager, using the class name as its tag.
     */
    override fun onLearnMoreClick() {
        LearnMoreDialogFragment().show(childFragmentManager, LearnMoreDialogFragment::class.simpleName)
    }

    /**
     * The order-protection change is passed on to the view model.
     */
    override fun toggleOrderProtection(isChecked: Boolean) {
        viewModel.toggleOrderProtection(isChecked)
    }

    override fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        viewModel.onProductVariantClicked(product, variantId)
    }

    override fun increaseItemCount(item: CartItem) {
        viewModel.increaseItemCount(item)
    }

    override fun decreaseItemCount(item: CartItem) {
        viewModel.decreaseItemCount(item)
    }

    /**
     * Reports the close first, then pops the nav back stack or, when there is no nav controller,
     * sends a back press through the activity.
     */
    override fun onCloseCart() {
        viewModel.cartClosed()
        safeFindNavController()?.popBackStack() ?: activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The go-shopping button closes the cart the same way as the close action.
     */
    override val onGoShoppingButton: () -> Unit = { onCloseCart() }

    //region CustomBlockActionListener

    override fun onLoading(blockId: String, loading: Boolean) {
        // blockId is not read: any block's loading state drives the single top layout, which is
        // made visible whether loading starts or ends.
        binding.loadingProgressBar.setVisible(loading)
        binding.cartTopBlockLayout.setVisible(true)
    }

    /**
     * The multiplier is applied to the top block layout.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        binding.cartTopBlockLayout.setMultiplier(multiplier)
    }

    /**
     * Opening goes through the view model with the cart custom-block source and the optional
     * variant.
     */
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) {
        viewModel.openCustomBlockProduct(productRawId, ProductViewSource.cart_custom_block, variantRawId)
    }

    /**
     * Items added from a custom block go to the view model.
     */
    override fun onCartAdd(blockId: String, cartItems: List<AddToCartItem>) {
        viewModel.addToCartFromCustomBlock(cartItems)
    }

    /**
     * Custom-block toasts go through the view model instead of being shown here.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showCustomBlockToast(message, messageType)
    }

    /**
     * Unlike product opens, collection opens start the products-list screen directly, tagged with
     * the cart custom-block source.
     */
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        ProductsListNavigator()
            .openProductsListActivity(
                requireContext(),
                CollectionViewSource.cart_custom_block,
                collectionRawId = collectionRawId
            )
    }

    /**
     * Uses the same view-model call as the discount dialog's submit.
     */
    override fun onApplyDiscount(blockId: String, discountCode: String) {
        viewModel.applyDiscount(discountCode)
    }

    /**
     * Asks the view model to remove the applied discounts.
     */
    override fun onRemoveDiscounts(blockId: String) {
        viewModel.removeDiscounts()
    }

    // endregion

    // region InlineSelectorPillListener

    override fun onInlineSelectorPillClicked(pillText: String, viewId: Int) {
        // The pill's text is the discount code itself, because getPillsForDiscountCodes names each
        // pill by its code.
        viewModel.removeInlineSelectorDiscount(codeToRemove = pillText)
    }

    // endregion

}
