/*
 * Decides whether a native page should redirect to its hybrid page, and builds that destination.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type
import co.belvirex.commondomain.navigation.NavRoutes

/**
 * A native page the merchant replaces with the hybrid page of the same address, while the page's
 * override flag is on.
 */
object OverridePageHelper {

    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()

    /**
     * Only the post-purchase address can be overridden; any other address gives false.
     */
    fun isRedirectEnabled(address: String): Boolean = when (address) {
        "post-purchase" -> launchDarklyFeatureFlag.isPostPurchaseOverrideEnabled
        else -> false
    }

    /**
     * Never returns null and does not check the flag itself; post-purchase gives the hybrid pages
     * route followed by /post-purchase.
     */
    fun getRedirectDestination(address: String): Destination? =
        Destination(Type.INTERNAL, "${NavRoutes.hybridPages}/$address")
}
