/*
 * Runs the customer account calls against the Storefront API. The mutations share one error path:
 * customer user errors go through throwFirst, which raises a UserException, and a missing access
 * token goes through toPair. Sign-in by email and password and sign-in by Multipass token both
 * give the access token and its expiry. fetchCustomer and fetchOrders then take that token as
 * input.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.R
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForMoney
import co.belvirex.app.utils.pokos.UserException
import com.shopify.buy3.Storefront
import org.joda.time.DateTime

/**
 * The customer's account on the Storefront API: sign-up, sign-in (a customer access token), the
 * customer and their orders, and password recovery.
 */
object UserDataSource : UserDataSourceInterface {

    /**
     * The cap on addresses, orders and order line items; entries past the first 250 are not
     * requested.
     */
    private const val LIST_LIMIT = 250

    /**
     * Null when the token matches no customer.
     */
    override suspend fun fetchCustomer(token: String): Storefront.Customer? =
        ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCountryContext { customer(token, ::fragmentForCustomer) }
        ).customer

    // An access token that matches no customer has no orders.
    override suspend fun fetchOrders(customerAccessToken: String): List<Storefront.Order> {
        val customer = ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCountryContext {
                customer(customerAccessToken) { customerQuery ->
                    customerQuery.orders({ it.first(LIST_LIMIT) }) { connection ->
                        connection.edges { edge -> edge.node(::fragmentForOrder) }
                    }
                }
            }
        ).customer
        // A missing customer, orders connection or edges list gives an empty list instead of null.
        return customer?.orders?.edges?.map { it.node }.orEmpty()
    }

    override suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        acceptsMarketing: Boolean
    ): Storefront.Customer? {
        val input = Storefront.CustomerCreateInput(email, password).apply {
            this.firstName = firstName
            this.lastName = lastName
            this.acceptsMarketing = acceptsMarketing
        }
        val payload = ShopifyHelper.performMutation(
            ShopifyHelper.performMutationWithCountryContext {
                customerCreate(input) { it.customer(::fragmentForCustomer).customerUserErrors(::fragmentForError) }
            }
        ).customerCreate
        // Errors are checked before the customer is read, so a rejected sign-up throws. With no
        // errors, the customer can still be null.
        payload.customerUserErrors.throwFirst()
        return payload.customer
    }

    /**
     * Exchanges the Multipass token for a customer access token; a rejected token throws through
     * throwFirst.
     */
    override suspend fun authenticateUser(multipassToken: String): Pair<String, DateTime> {
        val payload = ShopifyHelper.performMutation(
            ShopifyHelper.performMutationWithCountryContext {
                customerAccessTokenCreateWithMultipass(multipassToken) {
                    it.customerAccessToken(::fragmentForAccessToken).customerUserErrors(::fragmentForError)
                }
            }
        ).customerAccessTokenCreateWithMultipass
        payload.customerUserErrors.throwFirst()
        return payload.customerAccessToken.toPair()
    }

    override suspend fun authenticateUser(email: String, password: String): Pair<String, DateTime> {
        val payload = ShopifyHelper.performMutation(
            ShopifyHelper.performMutationWithCountryContext {
                customerAccessTokenCreate(Storefront.CustomerAccessTokenCreateInput(email, password)) {
                    it.customerAccessToken(::fragmentForAccessToken).customerUserErrors(::fragmentForError)
                }
            }
        ).customerAccessTokenCreate
        payload.customerUserErrors.throwFirst()
        return payload.customerAccessToken.toPair()
    }

    /**
     * Returns true only when the store reported no user errors. Any error throws instead, so false
     * is never returned.
     */
    @Throws(UserException::class)
    override suspend fun resetPassword(email: String): Boolean {
        ShopifyHelper.performMutation(
            ShopifyHelper.performMutationWithCountryContext {
                customerRecover(email) { it.customerUserErrors(::fragmentForError) }
            }
        ).customerRecover.customerUserErrors.throwFirst()
        return true
    }

    /**
     * A null token with no user errors is still reported as a wrong email or password.
     */
    private fun Storefront.CustomerAccessToken?.toPair(): Pair<String, DateTime> =
        this?.let { it.accessToken to it.expiresAt }
            ?: throw UserException(errorMessageResource = R.string.account_incorrect_email_or_password)

    // An unknown email or a wrong password both come back as UNIDENTIFIED_CUSTOMER.
    private fun List<Storefront.CustomerUserError>?.throwFirst() {
        // Only the first error is used; a null or empty list returns without throwing.
        val error = this?.firstOrNull() ?: return
        throw if (error.code == Storefront.CustomerErrorCode.UNIDENTIFIED_CUSTOMER) {
            UserException(errorMessageResource = R.string.account_incorrect_email_or_password)
        } else {
            UserException(serverDefinedErrorMessage = error.message)
        }
    }

    /**
     * Selects the customer's contact fields and up to 250 addresses, each with name, street lines,
     * city, province, country, zip and phone.
     */
    private fun fragmentForCustomer(query: Storefront.CustomerQuery): Storefront.CustomerQuery =
        query.id()
            .email()
            .firstName()
            .lastName()
            .phone()
            .addresses({ it.first(LIST_LIMIT) }) { connection ->
                connection.edges { edge ->
                    edge.node {
                        it.firstName().lastName().address1().address2().city().province().provinceCode()
                            .country().countryCodeV2().zip().phone()
                    }
                }
            }

    /**
     * Selects the order name and number, processing time, status URL, total price, and up to 250
     * line items with title and quantity.
     */
    private fun fragmentForOrder(query: Storefront.OrderQuery): Storefront.OrderQuery =
        query.name()
            .orderNumber()
            .processedAt()
            .statusUrl()
            .totalPrice(::fragmentForMoney)
            .lineItems({ it.first(LIST_LIMIT) }) { connection ->
                connection.edges { edge -> edge.node { it.title().quantity() } }
            }

    private fun fragmentForAccessToken(query: Storefront.CustomerAccessTokenQuery): Storefront.CustomerAccessTokenQuery =
        query.accessToken().expiresAt()

    /**
     * code must be selected, because throwFirst compares it with UNIDENTIFIED_CUSTOMER. message
     * supplies the server-defined text.
     */
    private fun fragmentForError(query: Storefront.CustomerUserErrorQuery): Storefront.CustomerUserErrorQuery =
        query.field().message().code()
}
