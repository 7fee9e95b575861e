/*
 * Gson fills these fields from the settings JSON under their Kotlin names, since none of them has
 * a SerializedName. A key absent from the JSON leaves its field at the default shown.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.models.WayToEarnExtra

/**
 * A loyalty integration of the app settings and what the My Rewards screen shows from it.
 */
open class BaseLoyaltyIntegration : Integration() {
    var bannerUrl: String? = null
    var headerText: String? = null
    var pointTierNaming: PointTierType? = null
    var isTierPointsSliderVisible: Boolean = false
    var isTierPointsSliderTextVisible: Boolean = false
    var waysToEarnExtra: List<WayToEarnExtra>? = null
    var shareDescription: String? = null
}
