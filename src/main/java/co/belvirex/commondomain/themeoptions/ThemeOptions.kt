package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeOptions {
    @SerializedName("merchantThemePrimary")
    @Expose
    var merchantThemePrimary: String? = null

    @SerializedName("merchantThemeAccent")
    @Expose
    var merchantThemeAccent: String? = null

    @SerializedName("merchantThemeIcon")
    @Expose
    var merchantThemeIcon: String? = null

    @SerializedName("rewardsIcon")
    @Expose
    var rewardsIcon: String? = null

    @SerializedName("cartIcon")
    @Expose
    var cartIcon: String? = null

    @SerializedName("account")
    @Expose
    var account: String? = null

    @SerializedName("quickAdd")
    @Expose
    var isQuickAddEnabled: Boolean? = null

    @SerializedName("squareImages")
    @Expose
    var squareImages: Boolean? = null

    @SerializedName("floatingCart")
    @Expose
    var floatingCart: Boolean? = null

    @SerializedName("discountMessage")
    @Expose
    var discountMessage: String? = null

    @SerializedName("discountBackground")
    @Expose
    var discountBackground: String? = null

    @SerializedName("giftCardMessage")
    @Expose
    var giftCardMessage: String? = null

    @SerializedName("giftCardBackground")
    @Expose
    var giftCardBackground: String? = null

    @SerializedName("forgotPasswordMessage")
    @Expose
    var forgotPasswordMessage: String? = null

    @SerializedName("forgotPasswordBackground")
    @Expose
    var forgotPasswordBackground: String? = null

    @SerializedName("hideCheckoutLoyaltyIcon")
    @Expose
    var hideCheckoutLoyaltyIcon: Boolean? = null

    @SerializedName("isAddFavoritedFromCartEnabled")
    @Expose
    var isAddFavoritedFromCartEnabled: Boolean? = null

    @SerializedName("isFavoriteSwipeInCartEnable")
    @Expose
    var isFavoriteSwipeInCartEnable: Boolean? = null

    @SerializedName("isShopPayEnabledCart")
    @Expose
    var isShopPayEnabledCart: Boolean? = null

    @SerializedName("productCountdownTimerTimezone")
    @Expose
    var productCountdownTimerTimezone: String? = null
}
