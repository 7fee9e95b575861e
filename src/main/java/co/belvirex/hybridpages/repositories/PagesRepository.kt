/*
 * Fetches page info by id or by type from the data source and caches each result in one of two
 * maps shared by every instance. Any exception is logged and the call returns null.
 */
package co.belvirex.hybridpages.repositories

import co.belvirex.commondomain.models.PageInfo
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.hybridpages.datasources.PagesDataSourceInterface
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class PagesRepository @Inject constructor(
    private val pagesDataSource: PagesDataSourceInterface,
    private val logger: LogHelperInterface
) : PagesRepositoryInterface {

    override suspend fun getPageInfoById(id: String): PageInfo? {
        try {
            // A stored null counts as a miss, so an id whose lookup gave null is fetched again on
            // the next call.
            if (pageIdCache[id] != null) {
                return pageIdCache[id]
            }

            val pageInfo = pagesDataSource.fetchPage(id)
            pageIdCache[id] = pageInfo
            return pageInfo
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
        }

        return null
    }

    override suspend fun getPageInfoByType(type: String): PageInfo? {
        try {
            if (pageTypeCache[type] != null) {
                return pageTypeCache[type]
            }

            // Only the first page of the returned list is kept; an empty list gives null.
            val page = pagesDataSource.fetchPagesByType(type).getOrNull(0)
            pageTypeCache[type] = page
            return page

        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
        }

        return null
    }

    companion object {
        /**
         * The caches live in the companion, so they outlive instances, and this class never
         * removes entries.
         */
        private val pageIdCache = HashMap<String, PageInfo?>()
        private val pageTypeCache = HashMap<String, PageInfo?>()
    }
}
