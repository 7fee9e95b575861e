/*
 * Reads a page through the hybrid pages feature's repository and turns it into the multiplatform
 * page model. Only hybrid pages carry across, keeping their URL, their sign-in requirement and
 * their title.
 */
package co.belvirex.webbridgepages.repositories

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.models.PageInfo as PlatformPageInfo
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.pages.PageInfo

/**
 * The platform's pages as web-bridge pages, read through the pages service of the hybrid pages
 * feature: a hybrid page is shown by the web bridge; other page types are not web-bridge pages.
 */
object WebBridgePagesRepository : PagesRepositoryInterface {

    /**
     * Null when the hybrid pages feature or its repository is absent, when no page has this id, or
     * when the page is of any type other than Hybrid.
     */
    override suspend fun getPageInfoById(id: String): PageInfo? =
        when (val page = BelvirexBaseApplication.instance.hybridPagesFeature?.pagesRepository?.getPageInfoById(id)) {
            is PlatformPageInfo.Hybrid -> PageInfo.WebBridge.Hybrid(
                url = page.url,
                isCustomerAuthRequired = page.isCustomerAuthRequired,
                title = page.title,
            )
            else -> null
        }
}
