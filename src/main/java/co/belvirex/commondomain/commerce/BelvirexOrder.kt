/*
 * A past order as listed to the customer: its date, its product names, its total in currencyUnit
 * and its status URL.
 */
package co.belvirex.commondomain.commerce

import java.math.BigDecimal
import org.joda.time.DateTime

data class BelvirexOrder(
    val orderDate: DateTime,
    val productNames: List<String>,
    val price: BigDecimal,
    val currencyUnit: String,
    val statusUrl: String
)
