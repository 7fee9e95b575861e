/*
 * Lists the product-page block kinds that Gson reads from camelCase JSON strings such as
 * "paymentButtons". There is no fallback constant and no lookup by number or string, so the JSON
 * names exist only in the annotations. Gson's enum adapter gives null, not a constant, for a
 * string that matches no annotation.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RawPDPBlockType {

    @SerializedName("gallery")
    @Expose
    GALLERY,

    @SerializedName("paymentButtons")
    @Expose
    PAYMENT_BUTTONS,

    @SerializedName("productInformation")
    @Expose
    PRODUCT_INFORMATION,

    @SerializedName("productDescription")
    @Expose
    PRODUCT_DESCRIPTION,

    @SerializedName("productVideo")
    @Expose
    PRODUCT_VIDEO,

    @SerializedName("imageBanner")
    @Expose
    IMAGE_BANNER,

    @SerializedName("videoBanner")
    @Expose
    VIDEO_BANNER,

    @SerializedName("link")
    @Expose
    LINK,

    @SerializedName("share")
    @Expose
    SHARE,

    /**
     * The JSON string puts "dropdown" first, but the constant name puts VARIANT_SELECTION first,
     * so name() can't be turned into the JSON value by changing case alone.
     */
    @SerializedName("dropdownVariantSelection")
    @Expose
    VARIANT_SELECTION_DROPDOWN,

    @SerializedName("inlineVariantSelection")
    @Expose
    VARIANT_SELECTION_INLINE,

    @SerializedName("installmentProvider")
    @Expose
    INSTALLMENT_PROVIDER,

    @SerializedName("productTags")
    @Expose
    PRODUCT_TAGS,

    @SerializedName("shoppableInstagram")
    @Expose
    SHOPPABLE_INSTAGRAM,

    @SerializedName("reviews")
    @Expose
    REVIEWS,

    @SerializedName("productRecommendations")
    @Expose
    PRODUCT_RECOMMENDATIONS,

    @SerializedName("productRecommendationsGrid")
    @Expose
    PRODUCT_RECOMMENDATIONS_GRID,

    @SerializedName("subscription")
    @Expose
    SUBSCRIPTION,

    @SerializedName("recentlyViewed")
    @Expose
    RECENTLY_VIEWED,

    @SerializedName("sisterProducts")
    @Expose
    SISTER_PRODUCTS,

    @SerializedName("countdownTimer")
    @Expose
    COUNTDOWN_TIMER,

    @SerializedName("custom")
    @Expose
    CUSTOM
}
