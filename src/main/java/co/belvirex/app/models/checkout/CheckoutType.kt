package co.belvirex.app.models.checkout

import co.belvirex.commonui.enums.PaymentType

/**
 * Lists the checkout methods, each with the string it carries as `rawValue`, and maps the shared
 * `PaymentType` enum onto them one to one.
 */
enum class CheckoutType(val rawValue: String) {
    AMAZON_PAY("amazonPay"),
    CREDIT_CARD("creditCard"),
    PAY_PAL("payPal"),
    QUAD_PAY("quadPay"),
    RECHARGE("recharge"),
    WEB("webCheckout"),
    AFTER_PAY("afterPay"),
    AFFIRM("affirm"),
    SEZZLE("sezzle"),
    KLARNA("klarna"),
    SHOP_PAY("shopPay"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Any `PaymentType` without its own branch falls through to `UNKNOWN` instead of failing,
         * so newly added payment types still resolve to a value.
         */
        fun getFromPaymentType(paymentType: PaymentType): CheckoutType =
            when (paymentType) {
                PaymentType.NATIVE_CREDIT_CARD -> CREDIT_CARD
                PaymentType.WEB_CHECKOUT -> WEB
                PaymentType.AMAZON_PAY -> AMAZON_PAY
                PaymentType.PAY_PAL -> PAY_PAL
                PaymentType.RECHARGE -> RECHARGE
                PaymentType.QUAD_PAY -> QUAD_PAY
                PaymentType.AFTER_PAY -> AFTER_PAY
                PaymentType.AFFIRM -> AFFIRM
                PaymentType.SEZZLE -> SEZZLE
                PaymentType.KLARNA -> KLARNA
                PaymentType.SHOP_PAY -> SHOP_PAY
                else -> UNKNOWN
            }
    }
}
