/*
 * Hands out the price formatter itself rather than a formatted string, so callers apply
 * MultiCurrencyRepository.formatCurrency to an amount and a currency code.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

object PriceFormatHelper {
    /** How a product's price is written: the amount in its currency's format. */
    fun getProductPriceFormat(): (BigDecimal, String) -> String = MultiCurrencyRepository::formatCurrency
}
