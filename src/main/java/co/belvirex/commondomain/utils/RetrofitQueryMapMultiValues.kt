package co.belvirex.commondomain.utils

import java.util.AbstractMap.SimpleEntry

/**
 * A @QueryMap that sends a key once per value: Retrofit adds one query parameter per entry, and
 * these entries repeat the key, e.g. {"filter.color": ["red", "blue"]} gives
 * filter.color=red&filter.color=blue.
 */
class RetrofitQueryMapMultiValues(private val valuesByKey: Map<String, List<String>>) :
    AbstractMap<String, String>() {

    override val entries: Set<Map.Entry<String, String>>
        get() = valuesByKey.flatMap { (key, keyValues) ->
            keyValues.map { SimpleEntry(key, it) }
        }.toCollection(LinkedHashSet())
}
