// Stand-in for the Belvirex platform API that the app's hosts point at (BuildConfig.PLATFORM_URL): the
// app config, pages and versions under v1/apps/{appId}/, and the Parse-style server under api/. A small
// HTTP server on loopback answers each call, whatever its method, with the data file at the same path
// under stubs/platform plus ".json" (a call with a query first tries "<path>/<query>.json"); no file: 404.
// LoyaltyLion's API is served beside it under /loyaltylion/ (LoyaltyLionStandIn).
// The Parse function integrationRequest is computed (IntegrationRequestStandIn).
// It also stands in for the Belvirex multipass endpoint (POST multipass, where a Multipass integration's
// base_url points at this server): the answer is a multipass URL on the store's domain for the request's e-mail.
package co.belvirex.standins

import co.belvirex.app.BuildConfig
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.Base64

object PlatformServer {

    /**
     * Serves [root] on loopback at [port] (0 picks a free one; the server's address says which) until
     * stopped.
     */
    fun start(port: Int = URI(BuildConfig.PLATFORM_URL).port, root: File = dataFolder()): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path.trim('/')
                // Parse-style calls under api/ get a file whatever their method or headers, and no
                // Parse application id is checked, unlike Parse Server.
                val body = listOfNotNull(exchange.requestURI.query?.let { "$path/$it" }, path)
                    .map { File(root, "$it.json") }
                    .firstOrNull { it.isFile }
                    ?.readBytes()
                respond(exchange, body)
            }
            createContext("/multipass") { exchange ->
                val email = Gson().fromJson(exchange.requestBody.reader(), Map::class.java)["email"] as String
                // The token is only the e-mail as JSON in URL-safe base64, neither encrypted nor
                // signed, unlike Shopify's multipass tokens.
                val token = Base64.getUrlEncoder().withoutPadding().encodeToString(Gson().toJson(mapOf("email" to email)).toByteArray())
                respond(exchange, Gson().toJson(mapOf("url" to "https://${BuildConfig.STORE_DOMAIN}/account/login/multipass/$token")).toByteArray())
            }
            createContext("/loyaltylion/", LoyaltyLionStandIn())
            createContext("/api/functions/integrationRequest", IntegrationRequestStandIn(root))
            SailthruStandIn.register(this)
            start()
        }

    private fun respond(exchange: HttpExchange, body: ByteArray?) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    /**
     * stubs/platform, found from the working directory (the project root or one of its modules)
     * unless the belvirex.platformData property names it.
     */
    private fun dataFolder() = System.getProperty("belvirex.platformData")?.let(::File)
        ?: listOf(File("stubs/platform"), File("../stubs/platform")).firstOrNull { it.isDirectory }
        ?: File("stubs/platform")

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: URI(BuildConfig.PLATFORM_URL).port)
        println("Platform stand-in on http://127.0.0.1:${server.address.port}/")
    }
}
