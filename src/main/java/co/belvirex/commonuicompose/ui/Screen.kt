/*
 * Describes one screen entry. Its icon and title are optional Ints that default to null.
 */
package co.belvirex.commonuicompose.ui

data class Screen(
    val label: String,
    val destination: String?,
    val icon: Int? = null,
    val title: Int? = null,
)
