/*
 * Declares a sort option type that carries only its sort name.
 */
package co.belvirex.datamodel.models.sort

class AlgoliaSortOption(
    sortName: String
) : BaseSortOption(
    sortName
)
