// Stand-in for the two search providers the app's data sources call (BuildConfig.SEARCHSPRING_URL and
// BuildConfig.SEARCHANISE_URL point them here): SearchSpring's search (api/search/search.json: terms, paging,
// sorts, background and facet filters, the facets and sort options it offers) and Searchanise's search (getresults:
// terms and paging). One HTTP server on loopback answers both from the store stand-in's catalogue
// (shopify-store.json on the class path), so the products they name are the store's.
package co.belvirex.standins

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

@Suppress("UNCHECKED_CAST")
object SearchProviderServer {

    /** A product as both providers index it: its raw id, words, minimum price and facet fields. */
    private class Item(val uid: String, val title: String, val words: String, val price: Double, val fields: Map<String, List<String>>)

    private val items: List<Item> by lazy {
        val store = SearchProviderServer::class.java.classLoader!!.getResourceAsStream("shopify-store.json")!!
            .reader().use { Gson().fromJson(it, Map::class.java) as Map<String, Any?> }
        val collections = store["collections"] as List<Map<String, Any?>>
        (store["products"] as List<Map<String, Any?>>).map { p ->
            val id = p["id"] as String
            val inCollections = collections.filter { id in (it["products"] as List<String>) }
            val options = (p["options"] as List<Map<String, Any?>>).associate { (it["name"] as String).lowercase() to it["values"] as List<String> }
            Item(
                uid = id.substringAfterLast('/'),
                title = p["title"] as String,
                words = listOf(p["title"], p["vendor"], (p["tags"] as List<String>).joinToString(" ")).joinToString(" ").lowercase(),
                price = (p["variants"] as List<Map<String, Any?>>).minOf { (it["price"] as String).toDouble() },
                fields = options + mapOf(
                    "product_type" to listOf(p["productType"] as String),
                    "collection_handle" to inCollections.map { it["handle"] as String },
                    "collection_id" to inCollections.map { (it["id"] as String).substringAfterLast('/') },
                    "collection_name" to inCollections.map { it["title"] as String },
                ),
            )
        }
    }

    /** The facets SearchSpring offers: product type, each option, and price in ranges of 50. */
    private fun facetFields(found: List<Item>) =
        listOf("product_type" to "Type") + found.flatMap { it.fields.keys }.distinct().filter { !it.startsWith("collection_") && it != "product_type" }
            .map { it to it.replaceFirstChar(Char::uppercase) }

    private const val PRICE_STEP = 50

    /** Serves both providers on loopback at [port] (0 picks a free one) until stopped. */
    fun start(port: Int = 0): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            // siteId is never read, so any site gets this catalogue, unlike SearchSpring, which
            // requires it.
            createContext("/api/search/search.json") { it.answer(searchSpring(params(it))) }
            // No api key is read, unlike Searchanise, which answers only for a valid store key.
            createContext("/getresults") { it.answer(searchanise(params(it))) }
            start()
        }

    private fun params(exchange: HttpExchange): List<Pair<String, String>> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map { pair ->
            URLDecoder.decode(pair.substringBefore('='), "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }

    private fun HttpExchange.answer(body: Any) {
        val bytes = Gson().toJson(body).toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.write(bytes)
        close()
    }

    /** The items holding every word of [terms] in their title, vendor or tags; all for no terms. */
    private fun matching(terms: String?) = terms.orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        .fold(items) { found, word -> found.filter { word in it.words } }

    /**
     * SearchSpring: q, then bgfilter.<field> and filter.<field> (values of one field widen, fields narrow;
     * filter.price.low/high bound the price), sort.<field>=asc|desc, page and resultsPerPage.
     */
    private fun searchSpring(params: List<Pair<String, String>>): Map<String, Any?> {
        val get = { name: String -> params.firstOrNull { it.first == name }?.second }
        // Matches keep catalogue order with no relevance ranking, unlike SearchSpring, which ranks
        // its results.
        val found = matching(params.filter { it.first == "q" }.joinToString(" ") { it.second })
        val filters = params.filter { it.first.startsWith("filter.") || it.first.startsWith("bgfilter.") }
            .map { it.first.substringAfter('.') to it.second }
        val low = filters.firstOrNull { it.first == "price.low" }?.second?.toDoubleOrNull()
        val high = filters.firstOrNull { it.first == "price.high" }?.second?.toDoubleOrNull()
        val narrowed = filters.filter { !it.first.startsWith("price.") }.groupBy({ it.first }, { it.second })
            .entries.fold(found) { rest, (field, values) -> rest.filter { item -> item.fields[field].orEmpty().any { it in values } } }
            .filter { (low == null || it.price >= low) && (high == null || it.price <= high) }
        val sort = params.firstOrNull { it.first.startsWith("sort.") }
        val sorted = when (sort?.first) {
            "sort.price" -> narrowed.sortedBy { it.price }
            "sort.title" -> narrowed.sortedBy { it.title }
            else -> narrowed
        }.let { if (sort?.second == "desc") it.reversed() else it }
        val perPage = get("resultsPerPage")?.toInt() ?: 24
        val page = get("page")?.toInt() ?: 1
        return mapOf(
            "results" to sorted.drop((page - 1) * perPage).take(perPage).map { mapOf("uid" to it.uid, "name" to it.title) },
            "pagination" to mapOf(
                "totalResults" to sorted.size, "currentPage" to page,
                "totalPages" to if (perPage == 0) 0 else (sorted.size + perPage - 1) / perPage,
            ),
            "facets" to facetFields(narrowed).map { (field, label) ->
                mapOf("field" to field, "label" to label, "type" to "list", "values" to narrowed.flatMap { it.fields[field].orEmpty() }.distinct().map { value ->
                    mapOf("type" to "value", "value" to value, "label" to value, "count" to narrowed.count { value in it.fields[field].orEmpty() })
                })
            } + mapOf("field" to "price", "label" to "Price", "type" to "slider", "values" to narrowed.map { (it.price / PRICE_STEP).toInt() }.distinct().sorted().map { step ->
                val from = step * PRICE_STEP
                mapOf(
                    "type" to "range", "low" to "$from", "high" to "${from + PRICE_STEP}", "label" to "$$from - $${from + PRICE_STEP}",
                    "count" to narrowed.count { (it.price / PRICE_STEP).toInt() == step },
                )
            }),
            "sorting" to mapOf("options" to listOf(
                mapOf("field" to "price", "direction" to "asc", "label" to "Price: Low to High"),
                mapOf("field" to "price", "direction" to "desc", "label" to "Price: High to Low"),
                mapOf("field" to "title", "direction" to "asc", "label" to "Name: A to Z"),
            )),
        )
    }

    /** Searchanise: the products holding every word of q, maxResults of them from startIndex. */
    private fun searchanise(params: List<Pair<String, String>>): Map<String, Any?> {
        val get = { name: String -> params.firstOrNull { it.first == name }?.second }
        // Results keep catalogue order, without the relevance ranking Searchanise applies.
        val found = matching(get("q"))
        val start = get("startIndex")?.toInt() ?: 0
        return mapOf(
            "totalItems" to found.size, "startIndex" to start,
            "items" to found.drop(start).take(get("maxResults")?.toInt() ?: 15).map { mapOf("product_id" to it.uid, "title" to it.title) },
        )
    }
}
