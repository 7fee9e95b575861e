/*
 * Formats amounts as money and reports the device locale's currency.
 */
package co.belvirex.app.utils.repositories.multicurrency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object MultiCurrencyRepository : MultiCurrencyRepositoryInterface {

    // The app offers no currency picker, so the device's currency is the selected one.
    override fun getCurrentSelectedCurrency(): String = Currency.getInstance(Locale.getDefault()).currencyCode

    /**
     * Uses the default locale's number style with the given currency. Example: 12.5 and "EUR" in a
     * US locale gives "€12.50". An unknown code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    override fun formatCurrency(value: BigDecimal, currencyCode: String): String =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(value)
}
