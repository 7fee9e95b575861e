/*
 * Describes each payment option by a label string, optional menu icon and logo drawables, and an
 * optional payment-method key. The companion builds a reverse map from key to constant, so a key
 * string can be turned back into a type. isNativeCheckout singles out the one option that is not a
 * web or third-party flow. Drawables left at their default stay 0.
 */
package co.belvirex.commonui.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.belvirex.commonui.R

/**
 * Enum to define payment method titles and the methods that they correspond to
 */
enum class PaymentType(
    @StringRes val labelResource: Int,
    @DrawableRes val menuIconResource: Int = 0,
    @DrawableRes val logoResource: Int = 0,
    val paymentMethod: String? = null
) {
    /**
     * This entry has a menu icon but no logo and no key, so fromPaymentMethod can never return it.
     */
    NATIVE_CREDIT_CARD(
        labelResource = R.string.cart_credit_card,
        menuIconResource = R.drawable.ic_credit_card
    ),
    /**
     * The explicit null matches the default, so this entry also has no icons and is left out of
     * the lookup map.
     */
    WEB_CHECKOUT(
        labelResource = R.string.common_checkout_title,
        paymentMethod = null
    ),
    AMAZON_PAY(
        labelResource = R.string.cart_amazon_pay,
        menuIconResource = R.drawable.ic_amazon_pay,
        logoResource = R.drawable.ic_amazonpay_logo,
        paymentMethod = "amazon-pay"
    ),
    PAY_PAL(
        labelResource = R.string.cart_paypal,
        menuIconResource = R.drawable.ic_pay_pal,
        logoResource = R.drawable.ic_paypal_logo,
        paymentMethod = "paypal-express"
    ),
    QUAD_PAY(
        labelResource = R.string.checkout_zip,
        menuIconResource = R.drawable.ic_zip,
        logoResource = R.drawable.ic_zip_logo,
        paymentMethod = "quadPay"
    ),
    AFTER_PAY(
        labelResource = R.string.checkout_after_pay,
        menuIconResource = R.drawable.ic_afterpay,
        logoResource = R.drawable.ic_afterpay_logo,
        paymentMethod = "afterPay"
    ),
    AFFIRM(
        labelResource = R.string.checkout_affirm,
        menuIconResource = R.drawable.ic_affirm,
        logoResource = R.drawable.ic_affirm_logo,
        paymentMethod = "affirm"
    ),
    SEZZLE(
        labelResource = R.string.checkout_sezzle,
        menuIconResource = R.drawable.ic_sezzle,
        logoResource = R.drawable.ic_sezzle_logo,
        paymentMethod = "sezzle"
    ),
    KLARNA(
        labelResource = R.string.checkout_klarna,
        menuIconResource = R.drawable.ic_klarna,
        logoResource = R.drawable.ic_klarna_logo,
        paymentMethod = "klarna"
    ),
    /**
     * This entry has a key but no icons, so it is found by lookup while both drawables stay 0.
     */
    RECHARGE(
        labelResource = R.string.subscriptions_recharge_title,
        paymentMethod = "recharge"
    ),
    SHOP_PAY(
        labelResource = R.string.checkout_shop_pay,
        menuIconResource = R.drawable.ic_shoppay,
        logoResource = R.drawable.ic_shoppay_logo,
        paymentMethod = "shop-pay"
    );

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "quadPay" returns QUAD_PAY, but
         * "quadpay", an unknown key, or null returns null.
         */
        fun fromPaymentMethod(paymentMethod: String?): PaymentType? =
            paymentMethodMap[paymentMethod]

        /**
         * Entries with a null or empty key are dropped, leaving nine keys that are all distinct.
         * associateBy keeps the last constant if two entries ever share a key.
         */
        private val paymentMethodMap = values()
            .filter { !it.paymentMethod.isNullOrEmpty() }
            .associateBy { it.paymentMethod!! }
    }

    /**
     * This is true only for NATIVE_CREDIT_CARD, so WEB_CHECKOUT and every third-party option
     * report false.
     */
    val isNativeCheckout: Boolean
        get() = when (this) {
            NATIVE_CREDIT_CARD -> true
            else -> false
        }
}
