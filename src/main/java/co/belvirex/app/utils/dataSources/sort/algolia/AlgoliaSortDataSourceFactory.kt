/*
 * Chooses which CollectionSortDataSourceInterface implementation sorts collections. The class is
 * marked deprecated, with a suggested move to a search module.
 */
package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface

@Deprecated(
    message = "Will move to search module",
    replaceWith = ReplaceWith("co.belvirex.search.<someSubPackage>.<nameOfThisFile>")
)
class AlgoliaSortDataSourceFactory {

    /**
     * Uses [CultureKingsAlgoliaCollectionSortDataSource] when it is enabled,
     * otherwise [DefaultAlgoliaCollectionSortDataSource].
     */
    fun create(): CollectionSortDataSourceInterface {
        return when {
            // isEnabled is checked on every create call, and each call returns a new instance, so
            // the choice can differ between calls.
            CultureKingsAlgoliaCollectionSortDataSource.isEnabled() -> CultureKingsAlgoliaCollectionSortDataSource()
            else -> DefaultAlgoliaCollectionSortDataSource()
        }
    }
}
