/*
 * Fetches pages for the current app through the Retrofit service and turns each raw response into
 * a PageInfo domain model. Both fetch methods read the app id from the app switch repository on
 * every call and share parsePage. parsePage picks a JSON target type from the response's page type
 * and maps the decoded data into a hybrid, account or cart page.
 */
package co.belvirex.hybridpages.datasources

import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.app.utils.repositories.themes.toNavItemConfig
import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.pokos.themes.NavItemConfig
import co.belvirex.commondomain.settings.CartPageSettings
import co.belvirex.hybridpages.apiservices.PagesService
import co.belvirex.hybridpages.models.PageData
import co.belvirex.hybridpages.models.PageResponse
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.Gson
import javax.inject.Inject

class PagesDataSource @Inject constructor(
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val client: dagger.Lazy<PagesService>
) : PagesDataSourceInterface {

    private val gson by lazy { Gson() }

    override suspend fun fetchPage(pageId: String): PageInfo? {
        // client.get() creates the service on first use, and later calls reuse that same instance.
        val response = client.get()
            .fetchPage(
                appId = appSwitchRepository.getCurrentAppId(),
                pageId = pageId
            )

        return parsePage(response)
    }

    override suspend fun fetchPagesByType(pageType: String): List<PageInfo> {
        val response = client.get()
            .fetchPagesByType(
                appId = appSwitchRepository.getCurrentAppId(),
                pageType = pageType
            )

        // Responses without a page type are dropped instead of failing the whole list.
        return response.mapNotNull { parsePage(it) }
    }

    /**
     * Parses a generic PageResponse into a specific full PageInfo domain model.
     */
    private fun parsePage(pageResponse: PageResponse): PageInfo? {
        // A response with no page type cannot be decoded, so it yields null.
        val pageType = pageResponse.pageType ?: return null

        // The raw data string is decoded into the PageData subtype chosen by the page type.
        // Because this when must cover each subtype, a new page kind needs a branch here.
        return when (val data = gson.fromJson<PageData>(pageResponse.data, pageType.dataType)) {
            is PageData.HybridPage -> PageInfo.Hybrid(
                url = data.contentUrl.orEmpty(),
                title = data.titleBar?.data?.center?.title.orEmpty(),
                isCustomerAuthRequired = data.isCustomerAuthRequired.orFalse()
            )
            is PageData.AccountPage -> PageInfo.Account(
                menu = data.menu?.mapNotNull { navMenuItem ->
                    navMenuItem.toNavItemConfig() as? NavItemConfig.NavItemIcon
                }.orEmpty()
            )
            is PageData.CartPage -> PageInfo.Cart(
                cartPageSettings = CartPageSettings(
                    headerCartCustomBlocks = data.headerCartCustomBlocks,
                    productsListCartCustomBlocks = data.productsListCartCustomBlocks,
                    footerCartCustomBlocks = data.footerCartCustomBlocks
                )
            )
        }
    }

}
