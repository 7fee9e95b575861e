package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

/**
 * type is FIXEDAMOUNT, FIXEDPRICE, PERCENTAGE or UNKNOWN; a percentage has no currency.
 */
data class CustomBlockVariableSellingPlanPriceAdjustmentValue(
    val amount: BigDecimal,
    val currencyCode: String?,
    val type: String
)
