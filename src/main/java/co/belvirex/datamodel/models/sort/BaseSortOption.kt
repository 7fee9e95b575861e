/*
 * Abstract base that holds the name shared by every sort option.
 */
package co.belvirex.datamodel.models.sort

abstract class BaseSortOption(
    val sortName: String
)
