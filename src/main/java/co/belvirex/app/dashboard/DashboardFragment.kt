/*
 * Shows the app config's collection navigation items as cards in a two-column grid, and each card
 * opens that collection's product list. The fragment observes the app config for the life of its
 * view and builds a new adapter from each config it receives. The inner adapter and view holder
 * fill the card layout and send taps to ProductsListNavigator.
 */
package co.belvirex.app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCardItemBinding
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commondomain.appconfig.AppConfig
import co.belvirex.commondomain.appconfig.ImageType
import co.belvirex.commondomain.appconfig.NavigationItem

import com.belvirex.tracker.events.CollectionViewSource

/**
 * The home route: a card for each collection the app config names (a destination
 * "collections?id=<id>"); a card opens that collection's product list.
 */
class DashboardFragment : BaseFragment() {

    private val productsListNavigator = ProductsListNavigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 2)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each config update swaps in a fresh adapter, and a null config shows no cards.
        AppConfigRepository.getAppConfigLiveData().observe(viewLifecycleOwner) { appConfig ->
            (view as RecyclerView).adapter = CollectionCardsAdapter(appConfig?.collectionItems().orEmpty())
        }
    }

    /**
     * Keeps only items whose destination route starts with the collection prefix:
     * collections?id=42 is kept, while products?id=42 and items without a destination are dropped.
     */
    private fun AppConfig.collectionItems(): List<NavigationItem> =
        navigation.data?.items.orEmpty().filter { it.destination?.toRoute()?.startsWith("collections?id=") == true }

    private inner class CollectionCardsAdapter(private val items: List<NavigationItem>) :
        RecyclerView.Adapter<CollectionCardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionCardViewHolder(
            ItemDashboardSingleCollectionCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: CollectionCardViewHolder, position: Int) = holder.bind(items[position])
    }

    private inner class CollectionCardViewHolder(private val binding: ItemDashboardSingleCollectionCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NavigationItem) = with(binding) {
            itemName.text = item.title
            // The card layout's price and badges are hidden, because a collection card shows only
            // a title and an image.
            itemPrice.gone()
            badgeTop.gone()
            badgeBottom.gone()
            badgeBelow.gone()
            // Only an external image's URL is used; any other image type loads with a null URL.
            image.setUrlWithOwner(this@DashboardFragment, item.image?.takeIf { it.type == ImageType.EXTERNAL }?.url)
            root.setOnClickListener {
                // The raw id comes from the destination's id query parameter and is null when
                // there is no destination.
                productsListNavigator.openProductsListActivity(
                    context = root.context,
                    source = CollectionViewSource.hybrid_page,
                    collectionRawId = item.destination?.getQueryParameter("id")
                )
            }
        }
    }
}
