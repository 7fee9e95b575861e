/*
 * Declares the selected currency lookup and amount formatting.
 */
package co.belvirex.app.utils.repositories.multicurrency

import java.math.BigDecimal

interface MultiCurrencyRepositoryInterface {
    fun getCurrentSelectedCurrency(): String
    fun formatCurrency(value: BigDecimal, currencyCode: String): String
}
