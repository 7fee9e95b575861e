// Stand-in for the store's Storefront API behind GraphClient: a small in-memory shop seeded from
// shopify-store.json (on the class path; stubs/ is a resource folder of the build). It walks what a query or
// mutation builder recorded and answers each field from the shop: catalogue paging, sorting, search and filters, nodes
// by id, the shop, carts and their costs and discount codes, checkouts, customers, their tokens and orders.
package com.shopify.buy3

import com.google.gson.Gson
import com.shopify.buy3.Storefront.AttributeInput
import com.shopify.buy3.Storefront.CartErrorCode
import com.shopify.buy3.Storefront.CheckoutErrorCode
import com.shopify.buy3.Storefront.CustomerErrorCode
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Error
import com.shopify.graphql.support.ID
import org.joda.time.DateTime
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Base64
import java.util.UUID

@Suppress("UNCHECKED_CAST")
internal object StandInStore {

    /**
     * A GraphQL object whose fields take arguments or lead back to other objects: its type and its answer to a
     * field. Other objects are plain maps, typed by their "__typename" or else by the type their query names.
     */
    private class Obj(val type: String?, val field: (String, Map<String, Any?>) -> Any?)

    private class Customer(
        val id: String, val email: String, val password: String, val firstName: String?, val lastName: String?,
        val phone: String?, val addresses: List<Map<String, Any?>>, val orders: MutableList<Order>,
        val acceptsMarketing: Boolean = false
    )

    private class Order(val number: Int, val processedAt: DateTime, val lines: List<OrderLine>, val total: BigDecimal) {
        val id = "gid://shopify/Order/$number"
    }

    private class OrderLine(val variantId: String, val quantity: Int, val price: BigDecimal)

    private class Cart(val id: String) {
        val lines = mutableListOf<CartLine>()
        var attributes = listOf<AttributeInput>()
        var note: String? = null
        var codes = listOf<String>()
        var buyer: Customer? = null
    }

    private class CartLine(
        val id: String, val variantId: String, var quantity: Int, var attributes: List<AttributeInput>, var sellingPlanId: String?
    )

    private class Checkout(val id: String) {
        val lines = mutableListOf<CheckoutLine>()
        var email: String? = null
        var note: String? = null
        var attributes = listOf<AttributeInput>()
        var shippingAddress: Storefront.MailingAddressInput? = null
        var shippingRate: Map<String, Any?>? = null
        var discountCode: String? = null
        val giftCards = mutableListOf<String>()
        var giftCardsUsed: Map<String, BigDecimal>? = null
        var completedAt: DateTime? = null
        var order: Order? = null
    }

    private class CheckoutLine(val id: String, val variantId: String, val quantity: Int, val attributes: List<AttributeInput>)

    private class Payment(val id: String, val amount: BigDecimal, val checkout: Checkout)

    private val data = StandInStore::class.java.classLoader!!.getResourceAsStream("shopify-store.json")!!
        .reader().use { Gson().fromJson(it, Map::class.java) as Map<String, Any?> }
    private val currency = Storefront.CurrencyCode.valueOf(data["currencyCode"] as String)
    private val products = data["products"].maps()
    private val collections = data["collections"].maps()
    private val variants = products.flatMap { it["variants"].maps() }.associateBy { it["id"] as String }
    private val productOfVariant = products.flatMap { p -> p["variants"].maps().map { it["id"] as String to p } }.toMap()
    private val stock = variants.mapValues { int(it.value["quantityAvailable"]) }.toMutableMap()
    private val sellingPlans = data["sellingPlans"].maps().associateBy { it["id"] as String }
    private val discounts = data["discountCodes"].maps().associateBy { (it["code"] as String).uppercase() }
    private val giftCardBalances = data["giftCards"].maps()
        .associate { (it["code"] as String).uppercase() to it["balance"].dec() }.toMutableMap()
    private val shippingRates = data["shippingRates"].maps()
    private val customers = data["customers"].maps().map { c ->
        Customer(
            c["id"] as String, c["email"] as String, c["password"] as String, c["firstName"] as String?,
            c["lastName"] as String?, c["phone"] as String?, c["addresses"].maps(),
            c["orders"].maps().map { o ->
                val lines = o["lines"].maps().map { l ->
                    val variantId = l["variantId"] as String
                    OrderLine(variantId, int(l["quantity"]), variants.getValue(variantId)["price"].dec())
                }
                Order(int(o["number"]), DateTime(o["processedAt"]), lines, lines.sumOf { it.price * it.quantity.toBigDecimal() })
            }.toMutableList()
        )
    }.toMutableList()
    private var nextOrderNumber = customers.flatMap { it.orders }.maxOf { it.number } + 1
    private val tokens = mutableMapOf<String, Pair<Customer, DateTime>>()
    private val carts = mutableMapOf<String, Cart>()
    private val checkouts = mutableMapOf<String, Checkout>()
    private val payments = mutableMapOf<String, Payment>()

    private var domain = ""
    private val errors = mutableListOf<Error>()

    @Synchronized
    fun <T> answer(query: Storefront.Selection<*>, shopDomain: String): GraphResponse<T> {
        // Every shop domain gets the one shop from shopify-store.json here, and the domain only
        // shapes the URLs in the answers. Carts, checkouts, tokens, new customers and orders,
        // stock and gift card balances live in this object's memory, are shared by all
        // GraphClients and are lost when the process ends.
        domain = shopDomain
        errors.clear()
        // A field this store does not handle, on the query root, a mutation or an object such as
        // Cart or Customer, answers null with no GraphQL error, where the Storefront API would
        // give its value or run the mutation.
        val root = if (query is Storefront.MutationQuery) Obj("Mutation", ::mutate) else Obj("QueryRoot", ::queryRoot)
        return GraphResponse(build(root, query, "") as T, errors.toList())
    }

    // ---- building the responses from what the query selected ----

    private fun build(value: Any?, selection: Storefront.Selection<*>?, name: String): Any? = when {
        value == null -> null
        value is List<*> -> value.mapTo(ArrayList()) { build(it, selection, name) }
        selection != null -> respond(value as? Obj ?: value.map().let { map -> Obj(map["__typename"] as String?) { f, _ -> map[f] } }, selection)
        else -> scalar(name, value)
    }

    private fun respond(obj: Obj, selection: Storefront.Selection<*>): AbstractResponse<*> {
        val type = obj.type ?: selection.typeName
        val response = Class.forName("com.shopify.buy3.Storefront\$$type").getDeclaredConstructor().newInstance() as AbstractResponse<*>
        for (field in selection.fields + selection.fragments[type]?.fields.orEmpty()) {
            response.responseData[field.key] = build(obj.field(field.name, field.args), field.sub, field.name)
        }
        return response
    }

    /** Values read from the data file take the types the responses hold. */
    private fun scalar(name: String, value: Any): Any? = when {
        name == "id" && value is String -> ID(value)
        name == "countryCodeV2" && value is String -> Storefront.CountryCode.values().find { it.name == value.uppercase() }
        value is Double && value % 1.0 == 0.0 -> value.toInt()
        else -> value
    }

    private fun connection(nodes: List<Any>, args: Map<String, Any?>): Map<String, Any?> {
        val all = if (args["reverse"] == true) nodes.reversed() else nodes
        val start = (args["after"] as String?)?.let { String(Base64.getDecoder().decode(it)).substringAfter(':').toInt() + 1 } ?: 0
        // Only first and after page here; last and before, which the Storefront API also takes,
        // are ignored, and pageInfo holds hasNextPage alone. An after cursor from this method,
        // such as the Base64 of cursor:4, resumes at index 5.
        val page = all.drop(start).take(args["first"] as Int? ?: all.size)
        return mapOf(
            "edges" to page.mapIndexed { i, node ->
                mapOf("cursor" to Base64.getEncoder().encodeToString("cursor:${start + i}".toByteArray()), "node" to node)
            },
            "pageInfo" to mapOf("hasNextPage" to (start + page.size < all.size))
        )
    }

    // ---- catalogue ----

    private fun queryRoot(name: String, args: Map<String, Any?>): Any? = when (name) {
        "node" -> node(args["id"] as ID?)
        "nodes" -> (args["ids"] as List<ID?>).map(::node)
        "product" -> products.find { it["handle"] == args["handle"] }?.let(::product)
        "products" -> connection(sortProducts(search(args["query"] as String?), args["sortKey"]).map(::product), args)
        "collection" -> collections.find { it["handle"] == args["handle"] }?.let(::collection)
        "search" -> search(args["query"] as String?).let { found ->
            connection(narrow(found, args["productFilters"]).map(::product), args) + ("productFilters" to filters(found))
        }
        "cart" -> carts[key(args["id"] as ID?)]?.let(::cart)
        "shop" -> mapOf(
            "name" to data["name"],
            "paymentSettings" to mapOf("countryCode" to Storefront.CountryCode.valueOf(data["countryCode"] as String), "currencyCode" to currency)
        )
        "customer" -> tokens[args["customerAccessToken"] as String?]?.takeIf { it.second.isAfterNow }?.let { customer(it.first) }
        else -> null
    }

    /** The key of an id; an id that is no global id is a GraphQL error, as on the Storefront API. */
    private fun key(id: ID?): String? = id?.toString()?.also {
        if (!it.startsWith("gid://shopify/")) errors += Error("Invalid global id '$it'")
    }

    /**
     * Only products, variants, collections, checkouts and payments resolve here; the global id of
     * any other Node type, such as a cart or an order, answers null.
     */
    private fun node(id: ID?): Any? {
        val key = key(id) ?: return null
        products.find { it["id"] == key }?.let { return product(it) }
        variants[key]?.let { return variant(it) }
        collections.find { it["id"] == key }?.let { return collection(it) }
        checkouts[key]?.let { return checkout(it) }
        return payments[key]?.let(::payment)
    }

    private fun product(p: Map<String, Any?>): Obj = Obj("Product") { name, args ->
        val productVariants = p["variants"].maps()
        when (name) {
            "availableForSale" -> productVariants.any(::available)
            "onlineStoreUrl" -> "https://$domain/products/${p["handle"]}"
            "priceRange" -> range(productVariants.map { it["price"].dec() })
            "compareAtPriceRange" -> range(productVariants.map { it["compareAtPrice"]?.dec() ?: BigDecimal.ZERO })
            "images" -> connection((p["images"] as List<Any>).mapNotNull(::image), args)
            "variants" -> connection(productVariants.map(::variant), args)
            "metafield" -> metafield(p, args)
            else -> p[name]
        }
    }

    private fun variant(v: Map<String, Any?>): Obj = Obj("ProductVariant") { name, args ->
        when (name) {
            "availableForSale" -> available(v)
            "quantityAvailable" -> stock[v["id"] as String]
            "price" -> money(v["price"].dec())
            "compareAtPrice" -> v["compareAtPrice"]?.let { money(it.dec()) }
            "image" -> image(v["image"] ?: (productOfVariant.getValue(v["id"] as String)["images"] as List<Any>).firstOrNull())
            "product" -> product(productOfVariant.getValue(v["id"] as String))
            "metafield" -> metafield(v, args)
            "sellingPlanAllocations" -> connection(plans(v).map { allocation(v, it) }, args)
            else -> v[name]
        }
    }

    private fun available(v: Map<String, Any?>) = stock.getValue(v["id"] as String) > 0

    private fun range(prices: List<BigDecimal>) = mapOf("minVariantPrice" to money(prices.min()), "maxVariantPrice" to money(prices.max()))

    private fun money(amount: BigDecimal) = mapOf("amount" to amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "currencyCode" to currency)

    private fun image(url: Any?) = url?.let { mapOf("url" to it) }

    private fun metafield(owner: Map<String, Any?>, args: Map<String, Any?>) =
        owner["metafields"].maps().find { it["namespace"] == args["namespace"] && it["key"] == args["key"] }

    private fun collection(c: Map<String, Any?>): Obj = Obj("Collection") { name, args ->
        when (name) {
            "image" -> image(c["image"])
            "metafield" -> metafield(c, args)
            "products" -> (c["products"] as List<String>).map { id -> products.first { it["id"] == id } }.let { list ->
                connection(sortProducts(narrow(list, args["filters"]), args["sortKey"]).map(::product), args) + ("filters" to filters(list))
            }
            else -> c[name]
        }
    }

    /** Both sort key enums; the default, manual and relevance orders keep the list's order. */
    private fun sortProducts(list: List<Map<String, Any?>>, sortKey: Any?) = when (sortKey?.toString()) {
        "TITLE" -> list.sortedBy { it["title"] as String }
        "PRICE" -> list.sortedBy { p -> p["variants"].maps().minOf { it["price"].dec() } }
        "CREATED", "CREATED_AT" -> list.sortedBy { it["createdAt"] as String }
        "BEST_SELLING" -> list.sortedByDescending { int(it["unitsSold"]) }
        "ID" -> list.sortedBy { (it["id"] as String).substringAfterLast('/').toLong() }
        else -> list
    }

    /**
     * Every term must match: a word in the title (ranked first), a tag or the vendor, or a field filter
     * (available_for_sale:, tag:, vendor:, title:, product_type:). Matches come best first.
     */
    private fun search(query: String?): List<Map<String, Any?>> {
        if (query.isNullOrBlank()) return products
        // Terms join only by AND here; OR, NOT and parentheses, which Shopify's search syntax
        // accepts, are taken as words that must match, and a quoted phrase splits at its spaces.
        val terms = query.split(Regex("\\s+")).filter { it.isNotEmpty() && it != "AND" }
        return products.mapNotNull { p ->
            terms.map { score(p, it) ?: return@mapNotNull null }.sum().let { p to it }
        }.sortedByDescending { it.second }.map { it.first }
    }

    private fun score(p: Map<String, Any?>, term: String): Int? {
        val field = term.substringBefore(':', "").lowercase()
        val value = term.substringAfter(':').trim('"').lowercase()
        val tags = p["tags"] as List<String>
        fun has(text: Any?) = text.toString().lowercase().contains(value)
        val match = when (field) {
            "" -> return if (has(p["title"])) 2 else if (tags.any(::has) || has(p["vendor"])) 1 else null
            "available_for_sale" -> p["variants"].maps().any(::available) == value.toBoolean()
            "tag" -> tags.any { it.equals(value, ignoreCase = true) }
            "vendor" -> has(p["vendor"])
            "title" -> has(p["title"])
            "product_type" -> has(p["productType"])
            else -> false
        }
        return if (match) 0 else null
    }

    /**
     * The product filters of [list]: availability, product type and each option, each value with the count of
     * products it matches and, as its input, the ProductFilter that chooses it.
     */
    private fun filters(list: List<Map<String, Any?>>): List<Map<String, Any?>> {
        val options = list.flatMap { it["options"].maps() }.groupBy({ it["name"] as String }, { it["values"] as List<String> })
        // Filters and their values get no id, and filters no type, here, where the Storefront API
        // gives both.
        val filters = listOf(
            "Availability" to listOf(true, false).map { Storefront.ProductFilter().setAvailable(it) },
            "Product type" to list.map { it["productType"] as String }.distinct().map { Storefront.ProductFilter().setProductType(it) },
        ) + options.map { (name, values) ->
            name to values.flatten().distinct().map { Storefront.ProductFilter().setVariantOption(Storefront.VariantOptionFilter(name, it)) }
        }
        return filters.map { (label, values) ->
            mapOf("label" to label, "values" to values.map { filter ->
                val valueLabel = filter.variantOption?.value ?: filter.productType ?: if (filter.available) "In stock" else "Out of stock"
                mapOf("label" to valueLabel, "count" to list.count { matches(it, filter) }, "input" to Gson().toJson(filter))
            })
        }
    }

    /** The products that match a chosen value of every filter: values of one filter widen, filters narrow. */
    private fun narrow(list: List<Map<String, Any?>>, filters: Any?) = (filters as List<Storefront.ProductFilter>?).orEmpty()
        .groupBy { it.variantOption?.name ?: if (it.productType != null) "productType" else "available" }
        .values.fold(list) { rest, group -> rest.filter { p -> group.any { matches(p, it) } } }

    private fun matches(p: Map<String, Any?>, filter: Storefront.ProductFilter): Boolean {
        val option = filter.variantOption
        return when {
            option != null -> p["variants"].maps().any { v -> v["selectedOptions"].maps().any { it["name"] == option.name && it["value"] == option.value } }
            filter.productType != null -> p["productType"] == filter.productType
            else -> p["variants"].maps().any(::available) == filter.available
        }
    }

    // ---- selling plans ----

    private fun plans(v: Map<String, Any?>) =
        (productOfVariant.getValue(v["id"] as String)["sellingPlans"] as List<String>?).orEmpty().map(sellingPlans::getValue)

    private fun adjusted(price: BigDecimal, adjustment: Map<String, Any?>): BigDecimal {
        val value = adjustment["adjustmentValue"].map()
        return when (value["__typename"]) {
            "SellingPlanPercentagePriceAdjustment" ->
                price * (BigDecimal(100) - value["adjustmentPercentage"].dec()) / BigDecimal(100)
            "SellingPlanFixedAmountPriceAdjustment" -> price - value["amount"].dec()
            else -> value["amount"].dec()
        }.setScale(2, RoundingMode.HALF_UP)
    }

    /** A fixed amount or fixed price adjustment answers its amount as money. */
    private fun sellingPlan(plan: Map<String, Any?>) = plan + ("priceAdjustments" to plan["priceAdjustments"].maps().map { adjustment ->
        val value = adjustment["adjustmentValue"].map()
        val amount = value["amount"]?.let { money(it.dec()) }
        adjustment + ("adjustmentValue" to value + mapOf("adjustmentAmount" to amount, "price" to amount))
    })

    private fun allocation(v: Map<String, Any?>, plan: Map<String, Any?>): Map<String, Any?> {
        val price = v["price"].dec()
        return mapOf(
            "sellingPlan" to sellingPlan(plan),
            "priceAdjustments" to plan["priceAdjustments"].maps().map { adjustment ->
                money(adjusted(price, adjustment)).let { mapOf("price" to it, "perDeliveryPrice" to it, "compareAtPrice" to money(price)) }
            }
        )
    }

    // ---- carts ----

    private fun mutate(name: String, args: Map<String, Any?>): Any? = when (name) {
        "cartCreate" -> {
            val input = args["input"] as Storefront.CartInput?
            val cart = Cart(gid("Cart"))
            val lineErrors = addLines(cart, input?.lines.orEmpty())
            if (lineErrors.isEmpty()) {
                // The input's buyer identity is not read here, so a cart made with a customer
                // token has no buyer until cartBuyerIdentityUpdate.
                cart.attributes = input?.attributes.orEmpty()
                cart.note = input?.note
                cart.codes = input?.discountCodes.orEmpty()
                carts[cart.id] = cart
            }
            cartPayload(cart.takeIf { lineErrors.isEmpty() }, lineErrors)
        }
        "cartLinesAdd" -> withCart(args) { addLines(it, args["lines"] as List<Storefront.CartLineInput>) }
        "cartLinesUpdate" -> withCart(args) { updateLines(it, args["lines"] as List<Storefront.CartLineUpdateInput>) }
        "cartLinesRemove" -> withCart(args) { cart ->
            (args["lineIds"] as List<ID>).mapIndexedNotNull { i, id ->
                if (cart.lines.removeIf { it.id == id.toString() }) null
                else userError("The merchandise line with id $id does not exist.", CartErrorCode.INVALID_MERCHANDISE_LINE, "lineIds", "$i")
            }
        }
        "cartAttributesUpdate" -> withCart(args) { it.attributes = args["attributes"] as List<AttributeInput>; emptyList() }
        "cartDiscountCodesUpdate" -> withCart(args) { it.codes = (args["discountCodes"] as List<String>?).orEmpty(); emptyList() }
        "cartBuyerIdentityUpdate" -> withCart(args) { cart ->
            val token = (args["buyerIdentity"] as Storefront.CartBuyerIdentityInput).customerAccessToken
            // Only the customer access token is read here; the buyer identity's email, phone and
            // country, which Shopify uses for the cart, are ignored.
            val customer = tokens[token]?.takeIf { it.second.isAfterNow }?.first
            if (customer == null && token != null) {
                listOf(userError("Customer access token is invalid", CartErrorCode.INVALID, "buyerIdentity", "customerAccessToken"))
            } else {
                cart.buyer = customer
                emptyList()
            }
        }
        else -> mutateCheckout(name, args)
    }

    private fun withCart(args: Map<String, Any?>, change: (Cart) -> List<Any>): Map<String, Any?> {
        val cart = carts[key(args["cartId"] as ID)]
            ?: return cartPayload(null, listOf(userError("The specified cart does not exist.", CartErrorCode.INVALID, "cartId")))
        return cartPayload(cart, change(cart))
    }

    private fun cartPayload(target: Cart?, userErrors: List<Any>) = mapOf("cart" to target?.let(::cart), "userErrors" to userErrors)

    private fun userError(message: String, code: Enum<*>, vararg field: String) =
        mapOf("field" to field.toList(), "message" to message, "code" to code)

    /** Adds every line or none; a line like one in the cart (variant, plan, attributes) adds to its quantity. */
    private fun addLines(cart: Cart, lines: List<Storefront.CartLineInput>): List<Any> {
        val lineErrors = lines.mapIndexedNotNull { i, line ->
            val variant = variants[line.merchandiseId.toString()]
            when {
                variant == null ->
                    userError("The merchandise with id ${line.merchandiseId} does not exist.", CartErrorCode.INVALID, "lines", "$i", "merchandiseId")
                line.sellingPlanId != null && plans(variant).none { it["id"] == line.sellingPlanId.toString() } ->
                    userError("The selling plan is not available for this merchandise.", CartErrorCode.INVALID, "lines", "$i", "sellingPlanId")
                else -> null
            }
        }
        if (lineErrors.isNotEmpty()) return lineErrors
        for (line in lines) {
            val variantId = line.merchandiseId.toString()
            val planId = line.sellingPlanId?.toString()
            val attributes = line.attributes.orEmpty()
            cart.lines.find { it.variantId == variantId && it.sellingPlanId == planId && same(it.attributes, attributes) }
                ?.let { it.quantity += line.quantity ?: 1 }
                ?: cart.lines.add(CartLine(gid("CartLine"), variantId, line.quantity ?: 1, attributes, planId))
        }
        return emptyList()
    }

    private fun same(a: List<AttributeInput>, b: List<AttributeInput>) = a.map { it.key to it.value } == b.map { it.key to it.value }

    /** Quantity 0 removes the line. */
    private fun updateLines(cart: Cart, lines: List<Storefront.CartLineUpdateInput>): List<Any> {
        val lineErrors = lines.mapIndexedNotNull { i, line ->
            when {
                cart.lines.none { it.id == line.id.toString() } ->
                    userError("The merchandise line with id ${line.id} does not exist.", CartErrorCode.INVALID_MERCHANDISE_LINE, "lines", "$i", "id")
                (line.quantity ?: 0) < 0 ->
                    userError("The quantity must be greater than or equal to 0.", CartErrorCode.LESS_THAN, "lines", "$i", "quantity")
                else -> null
            }
        }
        if (lineErrors.isNotEmpty()) return lineErrors
        for (update in lines) {
            val line = cart.lines.first { it.id == update.id.toString() }
            update.quantity?.let { line.quantity = it }
            update.attributes?.let { line.attributes = it }
            update.sellingPlanId?.let { line.sellingPlanId = it.toString() }
            if (line.quantity == 0) cart.lines.remove(line)
        }
        return emptyList()
    }

    private fun unitPrice(variantId: String, sellingPlanId: String?): BigDecimal {
        val price = variants.getValue(variantId)["price"].dec()
        // Only the plan's first price adjustment prices the line here; later adjustments, which
        // Shopify applies once an earlier one's order count is used up, never apply. For example,
        // a 20.00 variant under a plan whose first adjustment is 10 percent costs 18.00.
        return sellingPlanId?.let { adjusted(price, sellingPlans.getValue(it)["priceAdjustments"].maps().first()) } ?: price
    }

    private fun subtotal(cart: Cart) = cart.lines.sumOf { unitPrice(it.variantId, it.sellingPlanId) * it.quantity.toBigDecimal() }

    /** A code of the data file applies to a cart whose subtotal reaches its minimum. */
    private fun applicable(code: String, subtotal: BigDecimal): Boolean {
        val discount = discounts[code.uppercase()] ?: return false
        return subtotal.signum() > 0 && subtotal >= (discount["minimumSubtotal"]?.dec() ?: BigDecimal.ZERO)
    }

    private fun discountAmount(code: String, base: BigDecimal): BigDecimal {
        val discount = discounts.getValue(code.uppercase())
        return (discount["percentage"]?.let { base * it.dec() / BigDecimal(100) } ?: discount["amount"].dec().min(base))
            .setScale(2, RoundingMode.HALF_UP)
    }

    private fun cartDiscounts(cart: Cart): List<Pair<String, BigDecimal>> {
        val subtotal = subtotal(cart)
        var left = subtotal
        return cart.codes.filter { applicable(it, subtotal) }.map { code ->
            code to discountAmount(code, left).also { left -= it }
        }
    }

    private fun cart(cart: Cart): Obj = Obj("Cart") { name, args ->
        when (name) {
            "id" -> cart.id
            "cost" -> subtotal(cart).let {
                // Tax and duty are always zero here, where the Storefront API figures them from
                // the shop's settings.
                mapOf(
                    "subtotalAmount" to money(it), "checkoutChargeAmount" to money(it),
                    "totalAmount" to money(it - cartDiscounts(cart).sumOf { (_, amount) -> amount }),
                    "totalTaxAmount" to money(BigDecimal.ZERO), "totalDutyAmount" to money(BigDecimal.ZERO)
                )
            }
            "lines" -> connection(cart.lines.map(::cartLine), args)
            "discountAllocations" -> cartDiscounts(cart).map { (code, amount) ->
                mapOf("__typename" to "CartCodeDiscountAllocation", "code" to code, "discountedAmount" to money(amount))
            }
            "discountCodes" -> cart.codes.map { mapOf("code" to it, "applicable" to applicable(it, subtotal(cart))) }
            "note" -> cart.note
            "attributes" -> cart.attributes.map(::attribute)
            // A cart whose buyer signed in checks out as that customer.
            "checkoutUrl" -> "https://$domain/cart/c/${cart.id.substringAfterLast('/')}" + if (cart.buyer != null) "?logged_in=true" else ""
            else -> null
        }
    }

    /**
     * A line's discountAllocations are always empty here, so product discounts, which Shopify
     * shows on the line, never appear.
     */
    private fun cartLine(line: CartLine) = mapOf(
        "id" to line.id, "quantity" to line.quantity, "merchandise" to variant(variants.getValue(line.variantId)),
        "attributes" to line.attributes.map(::attribute), "discountAllocations" to emptyList<Any>(),
        "sellingPlanAllocation" to line.sellingPlanId?.let { allocation(variants.getValue(line.variantId), sellingPlans.getValue(it)) }
    )

    private fun attribute(attribute: AttributeInput) = mapOf("key" to attribute.key, "value" to attribute.value)

    // ---- checkouts ----

    private fun mutateCheckout(name: String, args: Map<String, Any?>): Any? = when (name) {
        "checkoutCreate" -> {
            val input = args["input"] as Storefront.CheckoutCreateInput
            val checkout = Checkout(gid("Checkout"))
            val lineErrors = replaceLines(checkout, input.lineItems.orEmpty())
            if (lineErrors.isEmpty()) {
                checkout.email = input.email
                checkout.note = input.note
                checkout.attributes = input.customAttributes.orEmpty()
                checkout.shippingAddress = input.shippingAddress
                checkouts[checkout.id] = checkout
            }
            checkoutPayload(checkout.takeIf { lineErrors.isEmpty() }, lineErrors, queueToken = args["queueToken"] as String? ?: gid("QueueToken"))
        }
        "checkoutDiscountCodeApplyV2" -> withCheckout(args) { checkout ->
            val code = args["discountCode"] as String
            when {
                discounts[code.uppercase()] == null ->
                    listOf(userError("Discount code is not valid.", CheckoutErrorCode.DISCOUNT_NOT_FOUND, "discountCode"))
                !applicable(code, checkoutSubtotal(checkout)) ->
                    listOf(userError("Discount code does not apply to this checkout.", CheckoutErrorCode.DISCOUNT_CODE_APPLICATION_FAILED, "discountCode"))
                else -> emptyList<Any>().also { checkout.discountCode = code }
            }
        }
        "checkoutDiscountCodeRemove" -> withCheckout(args) { it.discountCode = null; emptyList() }
        "checkoutGiftCardsAppend" -> withCheckout(args) { checkout ->
            val codes = args["giftCardCodes"] as List<String>
            val unknown = codes.withIndex().filter { (giftCardBalances[it.value.uppercase()]?.signum() ?: 0) <= 0 }
            if (unknown.isEmpty()) checkout.giftCards += codes.map { it.uppercase() }.filter { it !in checkout.giftCards }
            unknown.map { userError("Gift card code is invalid.", CheckoutErrorCode.GIFT_CARD_CODE_INVALID, "giftCardCodes", "${it.index}") }
        }
        "checkoutShippingAddressUpdateV2" -> withCheckout(args) { it.shippingAddress = args["shippingAddress"] as Storefront.MailingAddressInput; emptyList() }
        "checkoutShippingLineUpdate" -> withCheckout(args) { checkout ->
            val rate = shippingRates.find { it["handle"] == args["shippingRateHandle"] }
            // Any rate of the data file is accepted once a shipping address is set, and
            // availableShippingRates lists all of them whatever the address, where Shopify's rates
            // depend on the destination.
            if (rate == null || checkout.shippingAddress == null) {
                listOf(userError("The shipping rate is not available.", CheckoutErrorCode.INVALID, "shippingRateHandle"))
            } else emptyList<Any>().also { checkout.shippingRate = rate }
        }
        "checkoutEmailUpdateV2" -> withCheckout(args) { it.email = args["email"] as String; emptyList() }
        "checkoutAttributesUpdateV2" -> withCheckout(args) { checkout ->
            val input = args["input"] as Storefront.CheckoutAttributesUpdateV2Input
            if (input.noteInput.isDefined) checkout.note = input.noteInput.value
            if (input.customAttributesInput.isDefined) checkout.attributes = input.customAttributesInput.value.orEmpty()
            emptyList()
        }
        "checkoutLineItemsReplace" -> withCheckout(args) { replaceLines(it, args["lineItems"] as List<Storefront.CheckoutLineItemInput>) }
        "checkoutCompleteWithCreditCardV2" -> {
            var made: Payment? = null
            withCheckout(args, { made?.let(::payment) }) { checkout ->
                val due = paymentDue(checkout)
                // The card is never charged or checked here, and the idempotency key and billing
                // address are ignored; only the amount must equal the payment due, and compareTo
                // ignores scale, so 18.0 matches 18.00.
                if ((args["payment"] as Storefront.CreditCardPaymentInputV2).paymentAmount.amount.dec().compareTo(due) != 0) {
                    listOf(userError("The payment amount does not match the payment due.", CheckoutErrorCode.INVALID, "payment", "paymentAmount"))
                } else emptyList<Any>().also {
                    made = Payment(gid("Payment"), due, checkout).also { payments[it.id] = it }
                    complete(checkout)
                }
            }
        }
        "checkoutCompleteFree" -> withCheckout(args) { checkout ->
            if (paymentDue(checkout).signum() != 0) {
                listOf(userError("The checkout is not free.", CheckoutErrorCode.INVALID, "checkoutId"))
            } else emptyList<Any>().also { complete(checkout) }
        }
        else -> mutateCustomer(name, args)
    }

    private fun withCheckout(args: Map<String, Any?>, payment: () -> Any? = { null }, change: (Checkout) -> List<Any>): Map<String, Any?> {
        val checkout = checkouts[key(args["checkoutId"] as ID)]
            ?: return checkoutPayload(null, listOf(userError("Checkout does not exist.", CheckoutErrorCode.INVALID, "checkoutId")))
        if (checkout.completedAt != null) {
            return checkoutPayload(checkout, listOf(userError("Checkout is already completed.", CheckoutErrorCode.ALREADY_COMPLETED, "checkoutId")))
        }
        val userErrors = change(checkout)
        return checkoutPayload(checkout, userErrors, payment = payment())
    }

    private fun checkoutPayload(target: Checkout?, userErrors: List<Any>, queueToken: String? = null, payment: Any? = null) = mapOf(
        "checkout" to target?.let(::checkout), "checkoutUserErrors" to userErrors, "userErrors" to userErrors,
        "queueToken" to queueToken, "payment" to payment
    )

    private fun replaceLines(checkout: Checkout, lines: List<Storefront.CheckoutLineItemInput>): List<Any> {
        val lineErrors = lines.mapIndexedNotNull { i, line ->
            if (variants.containsKey(line.variantId.toString())) null
            else userError("The variant with id ${line.variantId} does not exist.", CheckoutErrorCode.INVALID, "lineItems", "$i", "variantId")
        }
        if (lineErrors.isNotEmpty()) return lineErrors
        checkout.lines.clear()
        lines.mapTo(checkout.lines) { CheckoutLine(gid("CheckoutLineItem"), it.variantId.toString(), it.quantity, it.customAttributes.orEmpty()) }
        return emptyList()
    }

    private fun checkoutSubtotal(checkout: Checkout) =
        checkout.lines.sumOf { unitPrice(it.variantId, null) * it.quantity.toBigDecimal() }

    private fun checkoutTotal(checkout: Checkout): BigDecimal {
        val subtotal = checkoutSubtotal(checkout)
        val discount = checkout.discountCode?.takeIf { applicable(it, subtotal) }?.let { discountAmount(it, subtotal) } ?: BigDecimal.ZERO
        return subtotal - discount + (checkout.shippingRate?.get("price")?.dec() ?: BigDecimal.ZERO)
    }

    /** Each gift card pays what is left, up to its balance; fixed once the checkout is complete. */
    private fun giftCardsUsed(checkout: Checkout): Map<String, BigDecimal> = checkout.giftCardsUsed ?: run {
        var left = checkoutTotal(checkout)
        checkout.giftCards.associateWith { code -> giftCardBalances.getValue(code).min(left).also { left -= it } }
    }

    private fun paymentDue(checkout: Checkout) = checkoutTotal(checkout) - giftCardsUsed(checkout).values.sumOf { it }

    /** Completing places an order (the customer with the checkout's email gets it) and takes stock and gift card balances. */
    private fun complete(checkout: Checkout) {
        val used = giftCardsUsed(checkout)
        used.forEach { (code, amount) -> giftCardBalances[code] = giftCardBalances.getValue(code) - amount }
        checkout.giftCardsUsed = used
        checkout.lines.forEach { stock[it.variantId] = stock.getValue(it.variantId) - it.quantity }
        val lines = checkout.lines.map { OrderLine(it.variantId, it.quantity, unitPrice(it.variantId, null)) }
        checkout.order = Order(nextOrderNumber++, DateTime.now(), lines, checkoutTotal(checkout))
        checkout.completedAt = checkout.order!!.processedAt
        customers.find { it.email.equals(checkout.email, ignoreCase = true) }?.orders?.add(checkout.order!!)
    }

    /**
     * ready is always true and totalTax always zero here; the Storefront API marks a checkout not
     * ready while it still computes taxes and rates.
     */
    private fun checkout(checkout: Checkout): Obj = Obj("Checkout") { name, args ->
        when (name) {
            "id" -> checkout.id
            "webUrl" -> "https://$domain/checkouts/${checkout.id.substringAfterLast('/')}"
            "ready" -> true
            "completedAt" -> checkout.completedAt
            "email" -> checkout.email
            "note" -> checkout.note
            "currencyCode" -> currency
            "subtotalPrice" -> money(checkoutSubtotal(checkout))
            "totalTax" -> money(BigDecimal.ZERO)
            "totalPrice" -> money(checkoutTotal(checkout))
            "paymentDue" -> money(paymentDue(checkout))
            "lineItems" -> connection(checkout.lines.map { line ->
                mapOf(
                    "id" to line.id, "title" to productOfVariant.getValue(line.variantId)["title"], "quantity" to line.quantity,
                    "variant" to variant(variants.getValue(line.variantId)), "customAttributes" to line.attributes.map(::attribute)
                )
            }, args)
            "shippingAddress" -> checkout.shippingAddress?.let(::address)
            "shippingLine" -> checkout.shippingRate?.let(::shippingRate)
            "availableShippingRates" ->
                mapOf("ready" to true, "shippingRates" to checkout.shippingAddress?.let { shippingRates.map(::shippingRate) })
            "discountApplications" -> connection(listOfNotNull(checkout.discountCode).map { code ->
                mapOf("__typename" to "DiscountCodeApplication", "code" to code, "applicable" to applicable(code, checkoutSubtotal(checkout)))
            }, args)
            "appliedGiftCards" -> giftCardsUsed(checkout).map { (code, used) ->
                mapOf(
                    "id" to "gid://shopify/AppliedGiftCard/${code.takeLast(4)}", "lastCharacters" to code.takeLast(4), "amountUsed" to money(used),
                    "balance" to money(giftCardBalances.getValue(code) - if (checkout.completedAt == null) used else BigDecimal.ZERO)
                )
            }
            "customAttributes" -> checkout.attributes.map(::attribute)
            "order" -> checkout.order?.let(::order)
            else -> null
        }
    }

    private fun address(input: Storefront.MailingAddressInput) = mapOf(
        "firstName" to input.firstName, "lastName" to input.lastName, "address1" to input.address1,
        "address2" to input.address2, "city" to input.city, "province" to input.province, "country" to input.country,
        "countryCodeV2" to input.country, "zip" to input.zip, "phone" to input.phone
    )

    private fun shippingRate(rate: Map<String, Any?>) = rate + ("price" to money(rate["price"].dec()))

    private fun payment(payment: Payment) = mapOf(
        "__typename" to "Payment", "id" to payment.id, "ready" to true, "amount" to money(payment.amount), "checkout" to checkout(payment.checkout)
    )

    // ---- customers ----

    private fun mutateCustomer(name: String, args: Map<String, Any?>): Any? = when (name) {
        "customerCreate" -> {
            val input = args["input"] as Storefront.CustomerCreateInput
            val userErrors = when {
                customers.any { it.email.equals(input.email, ignoreCase = true) } ->
                    listOf(userError("Email has already been taken", CustomerErrorCode.TAKEN, "input", "email"))
                input.password.length < 5 ->
                    listOf(userError("Password is too short (minimum is 5 characters)", CustomerErrorCode.TOO_SHORT, "input", "password"))
                else -> emptyList()
            }
            val customer = if (userErrors.isNotEmpty()) null else Customer(
                gid("Customer"), input.email, input.password, input.firstName, input.lastName, null, emptyList(), mutableListOf(),
                input.acceptsMarketing == true
            ).also { customers += it }
            customerPayload(customer, null, userErrors)
        }
        "customerAccessTokenCreate" -> {
            val input = args["input"] as Storefront.CustomerAccessTokenCreateInput
            val customer = customers.find { it.email.equals(input.email, ignoreCase = true) && it.password == input.password }
            val token = customer?.let { UUID.randomUUID().toString().replace("-", "").also { token -> tokens[token] = it to DateTime.now().plusDays(30) } }
            customerPayload(
                null, token,
                if (customer == null) listOf(userError("Unidentified customer", CustomerErrorCode.UNIDENTIFIED_CUSTOMER, "input")) else emptyList()
            )
        }
        "customerRecover" -> customerPayload(
            null, null,
            if (customers.none { it.email.equals(args["email"] as String, ignoreCase = true) }) {
                // No reset email goes out here in either case, where the Storefront API sends one
                // to a known customer.
                listOf(userError("Could not find customer", CustomerErrorCode.UNIDENTIFIED_CUSTOMER, "email"))
            } else emptyList()
        )
        else -> null
    }

    private fun customerPayload(target: Customer?, token: String?, userErrors: List<Any>) = mapOf(
        "customer" to target?.let(::customer), "customerUserErrors" to userErrors,
        "customerAccessToken" to token?.let { mapOf("accessToken" to it, "expiresAt" to tokens.getValue(it).second) }
    )

    private fun customer(customer: Customer) = Obj("Customer") { name, args ->
        when (name) {
            "id" -> customer.id
            "email" -> customer.email
            "firstName" -> customer.firstName
            "lastName" -> customer.lastName
            "phone" -> customer.phone
            "acceptsMarketing" -> customer.acceptsMarketing
            "addresses" -> connection(customer.addresses, args)
            "orders" -> connection(customer.orders.map(::order), args)
            else -> null
        }
    }

    private fun order(order: Order): Obj = Obj("Order") { name, args ->
        when (name) {
            "id" -> order.id
            "name" -> "#${order.number}"
            "orderNumber" -> order.number
            "processedAt" -> order.processedAt
            "statusUrl" -> "https://$domain/account/orders/${order.number}"
            "totalPrice" -> money(order.total)
            "lineItems" -> connection(order.lines.map { line ->
                mapOf(
                    "title" to productOfVariant.getValue(line.variantId)["title"], "quantity" to line.quantity,
                    "variant" to variant(variants.getValue(line.variantId))
                )
            }, args)
            else -> null
        }
    }

    // ---- helpers ----

    private fun gid(type: String) = "gid://shopify/$type/" + UUID.randomUUID().toString().replace("-", "")

    private fun Any?.map() = this as Map<String, Any?>

    private fun Any?.maps() = (this as List<Map<String, Any?>>?).orEmpty()

    private fun Any?.dec() = BigDecimal(toString())

    private fun int(value: Any?) = (value as Number).toInt()
}
