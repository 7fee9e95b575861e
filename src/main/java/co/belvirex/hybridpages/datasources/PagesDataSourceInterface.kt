/*
 * Contract for fetching pages by id or by type as domain models.
 */
package co.belvirex.hybridpages.datasources

import co.belvirex.commondomain.models.PageInfo

interface PagesDataSourceInterface {
    suspend fun fetchPage(pageId: String): PageInfo?
    suspend fun fetchPagesByType(pageType: String): List<PageInfo>
}
