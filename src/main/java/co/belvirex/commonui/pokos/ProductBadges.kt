/*
 * Groups up to three optional product badges and computes both derived lists once, at
 * construction, from the top, bottom and below slots.
 */
package co.belvirex.commonui.pokos

import co.belvirex.commondomain.productbadges.network.response.ProductBadge
import com.belvirex.tracker.events.ProductBadgePosition
import java.util.Locale

/**
 * Data class for encapsulating product badges
 */
data class ProductBadges(
    val top: ProductBadge? = null,
    val bottom: ProductBadge? = null,
    val below: ProductBadge? = null,
) {
    val allBadges = listOfNotNull(top, bottom, below)
    /**
     * Empty slots and names with no matching enum constant are skipped, so this list can be
     * shorter than allBadges.
     */
    val positions = listOf(
        "top" to top,
        "bottom" to bottom,
        "below" to below
    ).mapNotNull { (verticalPosition, badge) ->
        getPosition(verticalPosition, badge)
    }

    private fun getPosition(verticalPosition: String, badge: ProductBadge?): ProductBadgePosition? {
        if (badge == null) {
            return null
        }
        // For example, slot "top" with a horizontal position of "Left" gives "top_left";
        // lowercasing uses the default locale.
        val positionName = "${verticalPosition}_${badge.horizontalPosition}".lowercase(Locale.getDefault())
        return try {
            ProductBadgePosition.valueOf(positionName)
        } catch (e: Exception) {
            // Unknown position names yield no position
            null
        }
    }
}
