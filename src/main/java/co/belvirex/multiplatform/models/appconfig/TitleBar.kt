/*
 * Title bar configuration read from JSON, wrapping lists of NavItem; every level may be missing
 * and then stays null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class TitleBar(
    val data: TitleBarData? = null
)

/**
 * The items at the start and at the end of the title bar.
 */
@Serializable
data class TitleBarData(
    val start: List<NavItem>? = null,
    val end: List<NavItem>? = null
)
