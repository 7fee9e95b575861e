/*
 * A way to earn's extra reward text, details and URL, each nullable.
 */
package co.belvirex.commondomain.models

data class WayToEarnExtra(
    val rewardText: String?,
    val details: String?,
    val url: String?
)
