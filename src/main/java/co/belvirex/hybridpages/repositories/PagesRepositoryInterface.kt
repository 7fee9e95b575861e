package co.belvirex.hybridpages.repositories

import co.belvirex.commondomain.models.PageInfo

/**
 * Lookups may be served from memory rather than fetched each time, and failures come back as null
 * rather than thrown.
 */
interface PagesRepositoryInterface {

        /**
         * Fetches the [PageInfo] by ID.
         *
         * @param id The ID of the page.
         *
         * @return The [PageInfo] object, otherwise `null` if an exception is thrown.
         */
        suspend fun getPageInfoById(id: String): PageInfo?

        /**
         * Fetches the [PageInfo] by type.
         *
         * @return The [PageInfo] object, otherwise `null` if an exception is thrown.
         */
        suspend fun getPageInfoByType(type: String): PageInfo?

}
