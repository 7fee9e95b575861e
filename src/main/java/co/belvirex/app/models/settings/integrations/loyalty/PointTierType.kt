/*
 * The SerializedName strings are the values the settings JSON uses; Gson reads any other string as
 * null.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import com.google.gson.annotations.SerializedName

/**
 * What the balance header shows after its text: the VIP tier name or the points balance.
 */
enum class PointTierType {
    @SerializedName("tier-name")
    TIER_NAME,

    @SerializedName("point-balance")
    POINT_BALANCE
}
