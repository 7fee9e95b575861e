// Stand-in for Sailthru's API (IntegrationValues.SAILTHRU; the app reaches it at BuildConfig.SAILTHRU_URL,
// by default <platform url>sailthru/): the user call of the back-in-stock sign-up. It takes a form with
// api_key and id (an e-mail), keeps the id with its vars and answers ok; without a key or an e-mail, 400.
package co.belvirex.standins

import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder

object SailthruStandIn {

    /** The vars (JSON) of each user signed up, by e-mail. */
    val users = mutableMapOf<String, String>()

    private val email = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    fun register(server: HttpServer) {
        server.createContext("/sailthru/user") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
                .associate { field -> field.split('=', limit = 2).map { URLDecoder.decode(it, Charsets.UTF_8) }.let { it[0] to it[1] } }
            val id = form["id"].orEmpty()
            // Only the presence of api_key is checked and sig is never verified, unlike Sailthru's
            // API, which refuses a request whose signature does not match.
            val ok = form["api_key"].orEmpty().isNotEmpty() && email.matches(id)
            if (ok) synchronized(users) { users[id] = form["vars"] ?: "{}" }
            val body = (if (ok) """{"ok":true,"id":"$id"}""" else """{"error":2,"errormsg":"Invalid api_key or id"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (ok) 200 else 400, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
    }
}
