/*
 * Holds promotion kinds, and each rawValue equals its Gson name, so code can read the JSON string
 * without Gson.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.SerializedName

enum class PromoType(val rawValue: String = "") {

    @SerializedName("Bundle")
    BUNDLE("Bundle"),
    @SerializedName("B2ga")
    B2GA("B2ga"),
    @SerializedName("BuyXGetAll")
    BUY_X_GET_ALL("BuyXGetAll"),
    @SerializedName("Bxgy")
    BXGY("Bxgy"),
    @SerializedName("CartDiscount")
    CART_DISCOUNT("CartDiscount"),
    @SerializedName("DiscountItems")
    DISCOUNT_ITEMS("DiscountItems"),
    @SerializedName("QuantityTier")
    QUANTITY_TIER("QuantityTier"),
    @SerializedName("SubtotalTier")
    SUBTOTAL_TIER("SubtotalTier"),
    /**
     * NONE has no serialized name, and its rawValue comes from the default, which is an empty
     * string.
     */
    NONE()

}
