package co.belvirex.app.utils.enums.recharge

import co.belvirex.app.R
import com.google.gson.annotations.SerializedName

/**
 * Units acceptable by recharge API
 * QuantityStringRes values are used when formatting recurring intervals for display to merchants/customers
 */
enum class RechargeOrderIntervalUnit {
    /**
     * Gson writes the singular value and reads any of the listed plural spellings, so "day",
     * "days" and "Days" all parse to DAYS.
     */
    @SerializedName(value = "day", alternate = ["days", "Days"]) DAYS {
        override val quantityStringRes: Int = R.plurals.subscriptions_day_interval
        // toString gives the plural form, while formatUnit gives the singular, so the two must not
        // be swapped.
        override fun toString(): String = "days"
    },
    @SerializedName(value = "week", alternate = ["weeks", "Weeks"]) WEEKS {
        override val quantityStringRes: Int = R.plurals.subscriptions_week_interval
        override fun toString(): String = "weeks"
    },
    @SerializedName(value = "month", alternate = ["months", "Months"]) MONTHS {
        override val quantityStringRes: Int = R.plurals.subscriptions_month_interval
        override fun toString(): String = "months"
    };

    /**
     * Each constant supplies its own plurals resource, so a new unit cannot compile without one.
     */
    abstract val quantityStringRes: Int

    /**
     * @return converts each rechargeOrderIntervalUnit to singular when correctly formatting quantity strings that display intervals to the user
     */
    fun formatUnit(): String = when (this) {
        DAYS -> "day"
        WEEKS -> "week"
        MONTHS -> "month"
    }
}
