/*
 * Declares the suspend operations for Shopify customer accounts: loading a customer and their
 * orders, signing up, signing in by multipass token or by email and password, and requesting a
 * password reset.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.shopify.buy3.Storefront
import kotlin.Pair
import org.joda.time.DateTime

interface UserDataSourceInterface {

    /**
     * Java callers see FetchFailedException as a checked exception; a null result is a separate
     * outcome.
     */
    @Throws(AsyncException.FetchFailedException::class)
    suspend fun fetchCustomer(token: String): Storefront.Customer?

    suspend fun fetchOrders(customerAccessToken: String): List<Storefront.Order>

    suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        acceptsMarketing: Boolean
    ): Storefront.Customer?

    suspend fun authenticateUser(multipassToken: String): Pair<String?, DateTime?>

    /**
     * Both sign-in overloads return the same nullable pair shape.
     */
    suspend fun authenticateUser(email: String, password: String): Pair<String?, DateTime?>

    @Throws(UserException::class)
    suspend fun resetPassword(email: String): Boolean
}
