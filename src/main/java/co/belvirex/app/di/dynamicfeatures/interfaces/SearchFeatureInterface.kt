/*
 * Declares what a search feature offers the app: repositories for filtering, sorting and photo
 * search, the search screen and a barcode scanner data source. A Provider builds an implementation
 * from the Dependencies the app hands over.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface

interface SearchFeatureInterface {
    /**
     * The default value belongs to the interface, so a call without an argument passes
     * isCollection = true; overriding implementations cannot declare a different default.
     */
    fun getFilterRepository(isCollection: Boolean = true): FilterRepositoryInterface
    fun getSortRepository(isCollection: Boolean = true): SortRepositoryInterface
    fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface
    fun getSearchFragment(): BaseFragment
    fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface

    // Dependencies the search feature needs from the app
    interface Dependencies {
        val context: Context
    }

    // Creates the search feature from its dependencies
    interface Provider {
        fun get(dependencies: Dependencies): SearchFeatureInterface
    }
}
