// Stand-in for LoyaltyLion's API (BuildConfig.LOYALTY_LION_URL), served by the platform stand-in under
// /loyaltylion/. Each customer's points, VIP tier and claimed rewards, and the program's rewards with the
// store's discount code each one gives, come from loyaltylion.json (on the class path) and last as long as
// the server. GET customers?email= finds a customer; POST customers/{merchantId}/claimed_rewards with a
// reward_id takes the reward's points off the balance and answers the reward with its code, or refuses
// (422) a claim the balance cannot pay.
package co.belvirex.standins

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

class LoyaltyLionStandIn : HttpHandler {

    private class Reward(val id: String, val title: String, val pointCost: Int, val code: String)

    private class Customer(
        val merchantId: String, val email: String, var points: Int, val tierName: String?, val tierMaxPoints: Int?,
        val claimed: MutableList<String>
    )

    private class Program(val rewards: List<Reward>, val customers: List<Customer>)

    private class Claim(val reward_id: String?)

    private val gson = Gson()

    private val program = javaClass.classLoader!!.getResourceAsStream("loyaltylion.json")!!
        .reader().use { gson.fromJson(it, Program::class.java) }

    /**
     * No Authorization header is checked, unlike LoyaltyLion's API, which refuses calls without
     * the program's credentials.
     */
    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(exchange.httpContext.path).trim('/').split('/')
        val (status, answer) = when {
            exchange.requestMethod == "GET" && path == listOf("customers") -> {
                val email = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("email=") }?.removePrefix("email=")
                200 to mapOf("customers" to program.customers.filter { it.email.equals(email, ignoreCase = true) }.map(::customer))
            }
            exchange.requestMethod == "POST" && path.size == 3 && path[0] == "customers" && path[2] == "claimed_rewards" ->
                claim(path[1], exchange.requestBody.reader().use { gson.fromJson(it, Claim::class.java) }.reward_id)
            else -> 404 to mapOf("error" to "Not found")
        }
        val body = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
        exchange.close()
    }

    private fun claim(merchantId: String, rewardId: String?): Pair<Int, Map<String, Any?>> {
        val customer = program.customers.find { it.merchantId == merchantId } ?: return 404 to mapOf("error" to "No such customer")
        val reward = program.rewards.find { it.id == rewardId } ?: return 404 to mapOf("error" to "No such reward")
        if (customer.points < reward.pointCost) return 422 to mapOf("error" to "Not enough points")
        customer.points -= reward.pointCost
        customer.claimed += reward.id
        return 201 to reward(reward, reward.code)
    }

    /** The customer as the API shows them: the rewards they hold (with codes), then those on offer. */
    private fun customer(customer: Customer) = mapOf(
        "merchant_id" to customer.merchantId,
        "points_approved" to customer.points,
        "tier_name" to customer.tierName,
        "tier_max_points" to customer.tierMaxPoints,
        "rewards" to customer.claimed.map { id -> program.rewards.first { it.id == id } }.map { reward(it, it.code) } +
            program.rewards.map { reward(it, null) },
    )

    private fun reward(reward: Reward, code: String?) =
        mapOf("id" to reward.id, "title" to reward.title, "point_cost" to reward.pointCost, "code" to code)
}
