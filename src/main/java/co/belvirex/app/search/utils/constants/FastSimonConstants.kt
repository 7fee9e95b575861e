/*
 * Holds request constants for the sort values below.
 */
package co.belvirex.app.search.utils.constants

object FastSimonConstants {

    /** Fast Simon's sort values, sent as the enum's name in lower case. */
    enum class SortOption {
        RELEVANCY,
        PRICE_MIN_TO_MAX,
        PRICE_MAX_TO_MIN,
        CREATION_DATE,
        CREATION_DATE_OLDEST,
        POPULARITY,
        REVIEWS,
        A_TO_Z,
        Z_TO_A;

        /**
         * Example: PRICE_MIN_TO_MAX prints as price_min_to_max, so string templates send the
         * lowercase name.
         */
        override fun toString(): String = name.lowercase()
    }
}
