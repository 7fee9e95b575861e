/*
 * Exposes the search feature's entry points behind SearchFeatureInterface: the search fragment,
 * the sort and filter repositories, and the photo search and barcode scanner sources. Instances
 * come either from the injected singleton constructor or from the Provider companion, which
 * ignores its dependencies and builds a fresh instance.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.utils.datasources.barcodescanner.BarcodeScannerDataSource
import co.belvirex.app.search.utils.repositories.filter.FilterRepository
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.search.utils.repositories.sort.SortRepository
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation for [SearchFeatureInterface]
 */
@DoNotRename
@Singleton
class SearchFeatureImpl @Inject constructor(): SearchFeatureInterface {

    companion object Provider: SearchFeatureInterface.Provider {
        override fun get(dependencies: SearchFeatureInterface.Dependencies): SearchFeatureInterface {
            return SearchFeatureImpl()
        }
    }

    override fun getSearchFragment(): BaseFragment = SearchFragment()

    /**
     * Sort and filter repositories are built anew on each call for the given isCollection flag, so
     * callers do not share their state.
     */
    override fun getSortRepository(isCollection: Boolean): SortRepositoryInterface = SortRepository(isCollection)

    override fun getFilterRepository(isCollection: Boolean): FilterRepositoryInterface = FilterRepository(isCollection)

    /**
     * These two are referred to by name and not constructed, so they return the same single
     * instance to every caller.
     */
    override fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface = PhotoSearchRepository

    override fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface = BarcodeScannerDataSource
}
