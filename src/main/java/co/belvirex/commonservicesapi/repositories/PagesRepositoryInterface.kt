package co.belvirex.commonservicesapi.repositories

import co.belvirex.multiplatform.models.pages.PageInfo

interface PagesRepositoryInterface {
    /**
     * The page with this id, or null when it cannot be had.
     */
    suspend fun getPageInfoById(id: String): PageInfo?
}
