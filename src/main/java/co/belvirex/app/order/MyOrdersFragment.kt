/*
 * Renders the orders screen in Compose from one snapshot state. Null means still loading, an empty
 * list means no orders, and anything else is drawn as a lazy column of tappable rows. The fetch
 * starts in onCreateView in the fragment's lifecycle scope and writes the state when it returns,
 * which recomposes the content.
 */
package co.belvirex.app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.extensions.getElapsedDate
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commonuicompose.components.EmptyStateStandard
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.theme.BelvirexTheme

import kotlinx.coroutines.launch

/**
 * The orders route: the signed-in customer's orders from [UserRepository.getUserOrders] (date,
 * products, total), or the empty state when there are none. A tap opens the order's status page.
 */
class MyOrdersFragment : BaseFragment() {

    /**
     * Null stands for loading only. orEmpty turns a null repository answer into an empty list, so
     * once the fetch completes the spinner never comes back.
     */
    private val orders = mutableStateOf<List<BelvirexOrder>?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            // Set on each view creation. If baseActivity or its action bar is absent, the title is
            // skipped.
            baseActivity?.supportActionBar?.title = getString(R.string.common_my_orders)
            // lifecycleScope here is the fragment's, since a View is not a LifecycleOwner. The
            // coroutine lives as long as the fragment, and each rebuilt view starts another fetch.
            lifecycleScope.launch { orders.value = UserRepository.getUserOrders().orEmpty() }
            setContent {
                BelvirexTheme {
                    // Read during composition, so the when below runs again whenever the fetch
                    // assigns the state.
                    val shown = orders.value
                    when {
                        shown == null -> LoadingStateStandard()
                        shown.isEmpty() -> EmptyStateStandard()
                        else -> LazyColumn {
                            // Each row opens the order's status URL in the web view activity. It
                            // shows the elapsed date (empty when unavailable), the product names
                            // joined with commas, and the price formatted in the order's currency
                            // unit.
                            items(shown) { order ->
                                Column(Modifier.clickable { WebViewNavigator.openWebViewActivity(context, order.statusUrl) }.padding(16.dp)) {
                                    Text(order.orderDate.getElapsedDate(context).orEmpty())
                                    Text(order.productNames.joinToString())
                                    Text(MultiCurrencyRepository.formatCurrency(order.price, order.currencyUnit))
                                }
                            }
                        }
                    }
                }
            }
        }
}
