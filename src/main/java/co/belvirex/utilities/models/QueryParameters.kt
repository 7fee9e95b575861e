/*
 * An ordered list of query parameters, with helpers to default, join or override them.
 */
package co.belvirex.utilities.models

/**
 * URL query parameters in order, each key with its values.
 */
data class QueryParameters(val params: List<Pair<String, List<String>>>) {
    companion object {
        /**
         * One shared empty instance, which orEmpty returns for null.
         */
        private val EMPTY = QueryParameters(emptyList())

        fun orEmpty(queryParameters: QueryParameters?): QueryParameters = queryParameters ?: EMPTY

        /** All of [first]'s parameters, then all of [second]'s. */
        fun add(first: QueryParameters, second: QueryParameters): QueryParameters =
            QueryParameters(first.params + second.params)

        /** [base] without the keys [override] has, then [override]'s parameters. */
        fun addOrReplace(base: QueryParameters, override: QueryParameters): QueryParameters {
            val overriddenKeys = override.params.map { it.first }.toSet()
            // Replaced keys move to the end: base [(a,[1]),(b,[2])] with override [(a,[3])] gives
            // [(b,[2]),(a,[3])].
            return QueryParameters(base.params.filterNot { it.first in overriddenKeys } + override.params)
        }
    }
}
