package co.belvirex.app.utils.extensions

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

/** The amount formatted in the currency the shopper has selected. */
fun BigDecimal.asCurrency(): String =
    MultiCurrencyRepository.formatCurrency(this, MultiCurrencyRepository.getCurrentSelectedCurrency())

/** The amount formatted in the currency the shopper has selected. */
fun Double.getAsCurrency(): String? = toBigDecimal().asCurrency()
