package co.belvirex.app.wishlists.favorites

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R as BaseR
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setThemeIconColor
import co.belvirex.app.utils.helpers.CartIconDrawableHelper
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.FragmentFavoriteBinding
import co.belvirex.app.wishlists.editFavorite.EditFavoriteItemDialogFragment
import co.belvirex.app.wishlists.favorites.adapters.FavoritesAdapter
import co.belvirex.app.wishlists.favorites.pokos.WishlistItemUpdatedData
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.commonandroid.setColor
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.menu.setMenuItemTextColor
import co.belvirex.commonandroid.extensions.navigation.navigateByRoute
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.customviews.SwipeButton
import co.belvirex.commonui.extensions.activity.share
import co.belvirex.commonui.helpers.SwipeHelper
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.helpers.HmacSHA256Helper
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistViewSource

/**
 * Shows one wishlist's items in a RecyclerView and hands every user action to the view model. It
 * answers the view model's LiveData by updating views, navigating or opening dialogs. onCreateView
 * is the first to touch the lazy view model, so init runs there before onViewCreated builds the
 * adapter and registers the observers.
 */
@DoNotRename
class FavoritesFragment : BaseFragmentBinding<FragmentFavoriteBinding>() {

    companion object {
        /**
         * Swipe button width in dp. setupSwipeAction passes it through
         * DimensionHelper.convertDpToPixel, so SwipeHelper receives a pixel value that depends on
         * the device.
         */
        private const val SWIPE_DIMENSION = 67f
    }

    /**
     * Filled from the fragment's raw arguments in onCreateView and read only there, as an override
     * source for the view source and source id.
     */
    private var startDestinationArgs: Bundle? = null

    /**
     * Built on first access, which is viewModel.init in onCreateView. The adapter, menu and swipe
     * code all reach this same instance afterwards.
     */
    private val viewModel: FavoritesViewModel by lazy {
        createViewModel()
    }

    /**
     * The view model serves as both the item listener and the scroll listener, so clicks and
     * scrolling go straight to it. Glide is bound to this fragment. Being lazy, the adapter is
     * first built in setupView and then kept for the fragment's whole life, across view
     * recreations.
     */
    private val adapter: FavoritesAdapter by lazy {
        FavoritesAdapter(
            glide = Glide.with(this),
            listener = viewModel,
            scrollListener = viewModel
        )
    }

    private val args: FavoritesFragmentArgs by navArgs()
    /**
     * Last cart count received. onCreateOptionsMenu uses it so a count that arrives before the
     * menu exists still shows on the badge.
     */
    private var cartProductCount: Int = 0
    /**
     * Null until onCreateOptionsMenu finds the cart item. Until then cartItemCountObserver only
     * stores the count.
     */
    private var cartMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        // The wishlist id always comes from the nav args, unlike the view source and source id,
        // which the raw bundle may override.
        val wishlistId = args.wishlistId

        // Values in the raw arguments bundle take precedence over the nav args
        startDestinationArgs = arguments
        // The safe cast gives null when the key is missing or holds a value of another type, and
        // in either case the nav arg value is used instead.
        val wishlistViewSource =
            (startDestinationArgs?.getSerializable("wishlist_view_source") as? WishlistViewSource)
                ?: args.wishlistViewSource

        val wishlistSourceId = startDestinationArgs?.getString("wishlist_source_id")
            ?: args.sourceId

        // This runs during view creation, before setupObservers in onViewCreated registers any
        // handler on the view model's LiveData.
        viewModel.init(wishlistId, wishlistViewSource, wishlistSourceId)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val navController = findNavController()

        inflater.inflate(R.menu.menu_favorites_actions, menu)

        // With multiple wishlists the screen keeps edit-name, may keep delete, and tints the back
        // arrow. Otherwise both entries are removed, and the up arrow is shown only when
        // navigateByRoute returns false.
        if (viewModel.supportsMultipleWishlists) {
            val backArrowDrawable =
                ContextCompat.getDrawable(requireContext(), BaseR.drawable.ic_back_arrow_black)?.also {
                    val merchantTextColor = BelvirexConfiguration.merchantThemeIcon

                    // When no merchant icon color is configured, the arrow keeps its drawable's
                    // own color.
                    if (merchantTextColor != null) {
                        it.setColor(merchantTextColor)
                    }
                }

            (activity as? BaseActivity)?.supportActionBar?.setHomeAsUpIndicator(
                backArrowDrawable
            )

            menu.setThemeIconColor()

            // The delete entry stays only when the deletable arg is true, and then its text is
            // painted price_red.
            if (args.deletable) {
                menu.findItem(R.id.favoriteDeleteList)
                    .setMenuItemTextColor(requireContext(), BaseR.color.price_red)
            } else {
                menu.removeItem(R.id.favoriteDeleteList)
            }
        } else {
            (activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(!navController.navigateByRoute())
            menu.removeItem(R.id.favoriteEditName)
            menu.removeItem(R.id.favoriteDeleteList)
        }

        // If the menu has no cart item, cartMenuItem stays null and later count updates are only
        // stored.
        cartMenuItem = menu.findItem(R.id.cart)?.also {
            val cartBuilder = CartIconDrawableHelper()
            it.icon = cartBuilder.build(requireContext(), cartProductCount)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favoriteEditName -> {
                startWishlistNamingFragment()
                true
            }
            R.id.cart -> {
                navigateToCart()
                true
            }
            R.id.favoriteDeleteList -> {
                // showDeleteListDialog always returns true, so the item counts as handled even
                // though deletion waits for the dialog's positive button.
                showDeleteListDialog()
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after coming back from product
        // details or the cart.
        viewModel.refreshUIFromWishlistCache()
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view. Detaching it here stops the destroyed RecyclerView
        // from staying attached to it until the next onCreateView.
        binding.favoritesRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.favoritesEmptyStateView.apply {
            val emptyMessage = this.context.getString(
                BaseR.string.wishlist_no_items_text
            ).uppercase()
            // The safe call skips the label if the layout lacks it. TextView.setTextSize(float)
            // reads the value as sp.
            findViewById<TextView>(BaseR.id.noResultsDescriptionLabel)?.textSize = 15f
        }

        binding.favoritesRecyclerView.adapter = adapter
        setupSwipeAction()
    }

    private fun showDeleteListDialog(): Boolean {
        // Only the positive button calls viewModel::deleteListAction. Cancelling or dismissing the
        // dialog does nothing.
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(BaseR.string.wishlist_delete),
            message = getString(BaseR.string.wishlist_favorite_confirm_delete_message),
            strPositiveButtonText = BaseR.string.wishlist_delete_button_text,
            strNegativeButtonText = BaseR.string.common_cancel,
            listenerPositiveButton = viewModel::deleteListAction,
            isCancelable = true
        )
        return true
    }

    private fun navigateToCart() {
        CartNavigator.openCartFromSource(
            context = requireContext(),
            source = CartViewSource.icon
        )
    }

    private fun startWishlistNamingFragment() {
        val navController = findNavController()
        // Both branches open the naming screen for this wishlist with the wishlist_settings
        // source. One uses a string route and the other uses the generated Directions action.
        if (navController.navigateByRoute()) {
            navController.navigate(
                "wishlists/${args.wishlistId}/edit?wishlistUpdateSource=${WishlistUpdateSource.wishlist_settings}"
            )
        } else {
            navController.navigate(
                FavoritesFragmentDirections.actionWishlistNaming(
                    wishlistId = args.wishlistId,
                    wishlistUpdateSource = WishlistUpdateSource.wishlist_settings
                )
            )
        }
    }

    /**
     * Each pair links a view model stream to the handler below it. The confirm-delete event goes
     * through setupSingleEventObserver, and its handler takes no value.
     */
    private fun setupObservers() {
        viewModel.apply {
            setupObserver(favoriteItemsLiveData to ::favoriteItemsObserver)
            setupObserver(showEmptyViewLiveData to ::showEmptyViewObserver)
            setupObserver(progressLiveData to ::progressObserver)
            setupObserver(shareClickSingleEvent to ::buildUrlToShareObserver)
            setupObserver(itemClickSingleEvent to ::itemObserver)
            setupObserver(itemsCountLiveData to ::itemsCountObserver)
            setupObserver(itemDeletedLivedData to ::itemDeletedObserver)
            setupObserver(editItemClickedLiveEvent to ::editItemClickedObserver)
            setupObserver(itemEditedLiveEvent to ::itemEditedObserver)
            setupSingleEventObserver(
                confirmDeleteWishlistClickedEvent to ::confirmDeleteWishlistClickedObserver
            )
            setupObserver(favoriteProductErrorLiveEvent to ::favoriteProductErrorObserver)
            setupObserver(cartItemsCountLiveData to ::cartItemCountObserver)
            setupObserver(selectedWishlistNameLiveData to ::selectedWishlistNameObserver)
        }
    }

    private fun favoriteItemsObserver(items: List<FavoriteItem>) {
        // Replaces the whole list. Deletions and edits use the position-based adapter calls
        // further down instead.
        adapter.setItems(items)
    }

    private fun itemObserver(item: ProductWithVariantId) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            product = item.product,
            source = ProductViewSource.wishlist,
            variantId = item.variantId
        )
    }

    private fun itemsCountObserver(itemsCount: Int) {
        binding.favoriteItemsCount.apply {
            // The plural resource picks its form from itemsCount and also formats the number. For
            // example, 1 selects the singular text and 3 the plural, each showing the count.
            text = resources.getQuantityString(
                BaseR.plurals.common_plurals_items_count,
                itemsCount,
                itemsCount
            )
        }
    }

    private fun itemDeletedObserver(position: Int) {
        // The position comes from the view model, which receives it from the swipe button's click
        // listener.
        adapter.deleteItem(position)
    }

    private fun editItemClickedObserver(wishlistVariant: WishlistItemUpdatedData) {
        EditFavoriteItemDialogFragment.newInstance(
            product = wishlistVariant.productWithVariantId,
            wishlistId = wishlistVariant.wishlistId,
            updateListener = { response -> viewModel.onItemEdited(response) }
        ).also { dialog ->
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    private fun confirmDeleteWishlistClickedObserver() {
        // The view model's confirm-delete event closes this screen through navigateBack.
        navigateBack()
    }

    private fun itemEditedObserver(fields: Pair<Int, FavoriteItem.Item>) {
        // The first value is the adapter position and the second is the item that replaces the one
        // there.
        adapter.replaceItem(fields.first, fields.second)
    }

    private fun selectedWishlistNameObserver(wishlistName: String) {
        // An empty name is ignored, so the action bar keeps whatever title it already shows.
        if (wishlistName.isNotEmpty()) {
            (activity as? BaseActivity)?.supportActionBar?.title =
                wishlistName
        }
    }

    private fun cartItemCountObserver(count: Int) {
        // Stored before the icon is redrawn, so a later menu recreation draws the same count. If
        // the menu is not yet built, only this field changes.
        cartProductCount = count
        cartMenuItem?.icon =
            CartIconDrawableHelper().build(requireContext(), count)
    }

    private fun favoriteProductErrorObserver(error: String) {
        (activity as? BaseActivity)?.let {
            DialogHelper.showErrorDialog(it, error)
        }
    }

    private fun showEmptyViewObserver(isEmpty: Boolean) {
        // gone, not invisible, is used on both paths, so only one of the list and the empty view
        // takes up layout space.
        if (isEmpty) {
            binding.favoritesRecyclerView.gone()
            binding.favoritesEmptyStateView.visible()
        } else {
            binding.favoritesRecyclerView.visible()
            binding.favoritesEmptyStateView.gone()
        }
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) {
            binding.progressIndicator.visible()
            // During loading the list is made invisible and keeps its space, while the item count
            // is removed from layout with gone.
            binding.favoritesRecyclerView.invisible()
            binding.favoriteItemsCount.gone()
        } else {
            binding.progressIndicator.gone()
            binding.favoriteItemsCount.visible()
            binding.favoritesRecyclerView.visible()
        }
    }

    /**
     * Receives the user id from shareClickSingleEvent. The URL takes the https scheme and the
     * pages/wishlist path, with cid holding the id and ctk the value from HmacSHA256Helper.encode.
     * The built Uri goes to formattedTextToShare.
     */
    private fun buildUrlToShareObserver(userId: String) {
        // The customer id is signed so the shared wishlist link can be verified
        val uriToShare = Uri.Builder()
            .scheme("https")
            .authority("")
            .appendPath("pages")
            .appendPath("wishlist")
            .appendQueryParameter("cid", userId)
            .appendQueryParameter(
                "ctk",
                HmacSHA256Helper.encode(
                    "HMAC_KEY_PLACEHOLDER",
                    userId
                )
            ).build()
        shareWishlist(formattedTextToShare(uriToShare))
    }

    private fun setupSwipeAction() {
        // The SwipeHelper object is not stored in a field. It is built with the activity, the
        // RecyclerView and the button width in pixels.
        object :
            SwipeHelper(
                requireActivity(),
                binding.favoritesRecyclerView,
                DimensionHelper.convertDpToPixel(SWIPE_DIMENSION, this.requireContext())
            ) {

            override fun instantiateSwipeButton(
                viewHolder: RecyclerView.ViewHolder,
                buffer: MutableList<SwipeButton>
            ) {
                // Trash is always the first button. Edit is added second only when
                // shouldShowVariantSelector is true. Each click listener receives the row position
                // and hands it to the view model.
                buffer.add(
                    SwipeButton(
                        context = this@FavoritesFragment.requireContext(),
                        drawableId = BaseR.drawable.ic_trash,
                        colorId = BaseR.color.swipe_button_bg,
                        clickListener = { position -> viewModel.deleteItem(position) }
                    )
                )

                if (viewModel.shouldShowVariantSelector) {
                    buffer.add(
                        SwipeButton(
                            context = this@FavoritesFragment.requireContext(),
                            drawableId = BaseR.drawable.ic_edit_icon,
                            colorId = BaseR.color.swipe_button_bg,
                            clickListener = { position -> viewModel.editItem(position) }
                        )
                    )
                }
            }
        }
    }

    private fun formattedTextToShare(uriToShare: Uri): String {
        val appName = getString(BaseR.string.app_name)
        // The share text is the localized wishlist_share string formatted with the app name,
        // followed directly by the URI with no separator added.
        return ResourceRepository.getString(BaseR.string.wishlist_share, appName) +
                "$uriToShare"
    }

    private fun shareWishlist(textToShare: String) {
        (activity as? BaseActivity)?.share(textToShare)
    }
}
