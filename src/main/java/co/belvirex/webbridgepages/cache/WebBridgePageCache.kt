/*
 * Holds the state for one web bridge page route: a web view cache that is created lazily, and a
 * variable map built from the global custom block variables plus flows that depend on the route.
 * The variable updater is built once, at construction, so the route given at creation fixes its
 * set of flows. The web view cache can be dropped with clear and is rebuilt on the next request.
 */
package co.belvirex.webbridgepages.cache

import co.belvirex.app.utils.customblock.CheckoutDataFlow
import co.belvirex.app.utils.customblock.CustomBlockGlobalVariables
import co.belvirex.app.utils.customblock.OrderDetailsStateFlow
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

internal class WebBridgePageCache @AssistedInject constructor(
    @Assisted private val route: String
) : WebBridgePageCacheInterface {

    companion object {
        @AssistedFactory
        interface Factory {
            operator fun invoke(route: String): WebBridgePageCache
        }
    }

    private var mutableWebViewCache: CustomBlockWebViewCache? = null
    private val customBlockGlobalVariables = CustomBlockGlobalVariables()
    /**
     * Initializers run in declaration order, so customBlockGlobalVariables must stay above this
     * line. The route is a constructor property, so it is already set when getExtraVariables reads
     * it here.
     */
    private val variableMapUpdater = VariableMapUpdater(
        customBlockGlobalVariables.variables + getExtraVariables()
    )

    override val variables = variableMapUpdater.variableMapStateFlow

    // Post-purchase pages additionally expose order details and checkout data.
    private fun getExtraVariables(): List<VariableStateFlow<*>> {
        return if (route == "post-purchase") {
            listOf(OrderDetailsStateFlow(), CheckoutDataFlow())
        } else {
            emptyList()
        }
    }

    override fun getWebViewCache(): CustomBlockWebViewCache {
        // The first call creates and stores the cache, and later calls return that same instance.
        // After clear sets the field to null, the next call builds a fresh one.
        return mutableWebViewCache ?: createCache().also {
            mutableWebViewCache = it
        }
    }

    override fun clear() {
        variableMapUpdater.clear()
        mutableWebViewCache?.clear()
        mutableWebViewCache = null
    }

    override fun setDeviceHeight(height: Float) {
        customBlockGlobalVariables.deviceStateFlow.height = height
    }

    private fun createCache() = CustomBlockWebViewCache(
        BuildConfigUtil().deepLinkDomains
    )
}
