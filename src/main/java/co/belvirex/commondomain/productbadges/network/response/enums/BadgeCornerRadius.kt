package co.belvirex.commondomain.productbadges.network.response.enums

import com.google.gson.annotations.SerializedName

enum class BadgeCornerRadius {
    @SerializedName("square")
    SQUARE,

    @SerializedName("rounded")
    ROUNDED,

    @SerializedName("circle")
    CIRCLE
}
