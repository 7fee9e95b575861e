// Stand-in for the platform's Parse cloud function integrationRequest (POST api/functions/integrationRequest),
// through which the app asks an integration for an answer. The order protection integration quotes protecting
// a cart: its rule, api/functions/integrationRequest/order-protection.json in the data folder, gives the share of
// the request's subtotal, rounded up to whole units of the request's currency, between a minimum and a maximum.
// An integration without a rule file is unknown: Parse's error for a failed function (400, code 141).
package co.belvirex.standins

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

class IntegrationRequestStandIn(private val root: File) : HttpHandler {

    /**
     * No header is read, so no Parse application id is required, unlike Parse Server, which
     * refuses such a call as unauthorized.
     */
    override fun handle(exchange: HttpExchange) {
        val request = Gson().fromJson(exchange.requestBody.reader(), Map::class.java)
        val integration = request["integration"] as? String
        val rule = File(root, "api/functions/integrationRequest/$integration.json").takeIf { it.isFile && integration == "order-protection" }
        val (status, answer) = if (rule == null) {
            400 to mapOf("code" to 141, "error" to "Unknown integration: $integration")
        } else {
            200 to mapOf("result" to quote(Gson().fromJson(rule.readText(), Map::class.java), request["params"] as Map<*, *>))
        }
        val body = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
        exchange.close()
    }

    private fun quote(rule: Map<*, *>, params: Map<*, *>): Map<String, Any?> {
        val premium = (BigDecimal(params["subtotal"].toString()) * BigDecimal(rule["rate"].toString()))
            .setScale(0, RoundingMode.CEILING)
            .max(BigDecimal(rule["minimum"].toString()))
            .min(BigDecimal(rule["maximum"].toString()))
        return mapOf("id" to UUID.randomUUID().toString(), "premium" to premium.setScale(2).toPlainString(), "currency" to params["currency"])
    }
}
