/*
 * Keeps the signed-in Shopify customer in a process-wide singleton. The access token and email
 * live in preferences, and the fetched customer is held in memory. Sign-in by multipass token or
 * by email and password goes through safelyAuthenticate, which saves the token and then calls
 * fetchUserWithToken. That method fetches the customer, may ask the multipass data source for an
 * authentication URL, caches the customer through updateUser, and then publishes either a loading
 * state or the URL. When a URL is published, the loading state stays unchanged until
 * authenticationUrlFinishedLoading posts Loaded or LoadFailure from the cached customer.
 */
package co.belvirex.app.utils.repositories.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.auth.BelvirexMultipassDataSourceFactory
import co.belvirex.app.utils.dataSources.shopify.user.UserDataSource
import co.belvirex.app.utils.extensions.getAsString
import co.belvirex.app.utils.extensions.shopify.lineItemsList
import co.belvirex.app.utils.extensions.shopify.toBelvirexCustomer
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.helpers.TrackerHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonui.sealeds.UserLoadingState
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.GraphError
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import java.math.BigDecimal
import javax.inject.Singleton
import org.joda.time.DateTime

@Singleton
object UserRepository : UserRepositoryInterface {

    /**
     * In-memory cache of the last fetched or created customer; getUser returns it without a
     * network call when set, and it changes only through updateUser and clear.
     */
    var user: Storefront.Customer? = null

    override val accountCreatedLiveEvent = SingleLiveEvent<Unit>()

    private val userLoadingStateMutableLiveData = MutableLiveData<UserLoadingState>(UserLoadingState.NotLoaded)
    override val userLoadingStateLiveData: LiveData<UserLoadingState> = userLoadingStateMutableLiveData

    override val authenticationUrlReceivedLiveEvent = SingleLiveEvent<String>()

    /**
     * Backed by preferences, so the token outlives this object's in-memory user cache.
     */
    override var userToken: UserToken?
        get() = PreferencesHelper.getInstance().userToken
        set(value) { PreferencesHelper.getInstance().userToken = value }

    /**
     * A blank stored email is reported as null, so callers only ever see null or a non-blank
     * value.
     */
    override var userEmail: String?
        get() = PreferencesHelper.getInstance().userEmail
            .let { if (it.isNullOrBlank()) null else it }
        set(value) { PreferencesHelper.getInstance().userEmail = value }

    /**
     * Depends only on the stored token's expiry, not on whether a customer has been fetched.
     */
    override val isUserLoggedIn: Boolean
        get() = !userToken.isExpired()

    override suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource,
        sourceProduct: Storefront.Product?,
        acceptsMarketing: Boolean
    ): Storefront.Customer? {
        return try {
            // Create account on Shopify
            val customer = UserDataSource.createCustomer(firstName, lastName, email, password, acceptsMarketing)
            // Caches the new customer and stores its email before analytics, the creation time and
            // the event run.
            updateUser(customer)

            AnalyticsHelper.newInstance().logCreateAccount(sourceProduct, source)
            PreferencesHelper.getInstance().userAccountCreationTime = System.currentTimeMillis()

            accountCreatedLiveEvent.postCall()
            customer

        } catch (e: Exception) {
            // On failure the cached customer and stored email are reset before the exception
            // propagates; the stored token is left as it was.
            updateUser(null)
            throw e
        }
    }

    override suspend fun authenticateUser(multipassToken: String): BelvirexCustomer? {
        return safelyAuthenticate { UserDataSource.authenticateUser(multipassToken) }
    }

    override suspend fun authenticateUser(
        email: String,
        password: String
    ): BelvirexCustomer? {
        return safelyAuthenticate { UserDataSource.authenticateUser(email, password) }
    }

    /**
     * Runs [authenticate], stores the resulting token and loads the customer with it.
     * Failures other than [UserException] are logged and rethrown as [UserException].
     */
    private suspend fun safelyAuthenticate(
        authenticate: suspend () -> Pair<String, DateTime>
    ): BelvirexCustomer? {
        // A UserException passes through unchanged so its message is kept; any other exception is
        // logged and wrapped in a UserException.
        val (accessToken, expiresAt) = try {
            authenticate()
        } catch (e: UserException) {
            throw e
        } catch (e: Exception) {
            LogHelper.logError(TAG, "Error trying to authenticate user", e)
            throw UserException(e.localizedMessage)
        }

        // The expiry DateTime is stored in string form through getAsString.
        val token = UserToken(accessToken, expiresAt.getAsString())
        // The token is saved before the customer is fetched, so it stays stored even when the
        // fetch yields null.
        userToken = token

        // logLoggedIn fires only when the fetch returned a customer and the conversion produced a
        // non-null result.
        return fetchUserWithToken(token)?.toBelvirexCustomer(token)?.also {
            AnalyticsHelper.newInstance().logLoggedIn()
        }
    }

    override suspend fun getUser(): Storefront.Customer? {
        // Uses the cache first; with no cached user and no token it returns null without fetching,
        // and token expiry is not checked here.
        return user ?: userToken?.let { fetchUserWithToken(it) }
    }

    override suspend fun getUserId(): String? {
        // Expiry is checked first, so an expired token never triggers a fetch.
        return if (userToken.isExpired())
            null
        else
            getUser()?.let { RawIdHelper.rawId(it) }
    }

    override suspend fun getUserOrders(): List<BelvirexOrder>? {
        val token = userToken?.token

        // Both an expired token and a blank token string return null before any request is made.
        if (userToken.isExpired()) return null
        if (token.isNullOrBlank()) return null
        return try {
            UserDataSource.fetchOrders(token)?.map { order ->
                order.toBelvirexOrder()
            }
        } catch (e: GraphError) {
            LogHelper.logError(TAG, "Failed to fetch orders", e)
            null
        }
    }

    @Throws(UserException::class)
    override suspend fun resetUserPassword(email: String) {
        UserDataSource.resetPassword(email)
    }

    override fun clear() {
        user = null
        userEmail = null
        userToken = null
        // Posting NotLoaded tells observers that no customer is loaded any more.
        userLoadingStateMutableLiveData.postValue(UserLoadingState.NotLoaded)
    }


    override fun authenticationUrlFinishedLoading() {
        // The resulting state depends on whether fetchUserWithToken cached a customer: cached
        // gives Loaded, otherwise LoadFailure.
        val newState =
            user?.let { UserLoadingState.Loaded(it) } ?: UserLoadingState.LoadFailure
        userLoadingStateMutableLiveData.postValue(newState)
    }

    private suspend fun updateUser(user: Storefront.Customer?) {
        this.user = user
        this.userEmail = user?.email
        // userEmail is read back from preferences after the write, so a blank email fails the null
        // check and is not sent to the tracker.
        safeLet(user, userEmail) { _, email ->
            TrackerHelper.updatedIdentifiedEmail(email)
        }
        user?.let {
            // Identification runs only for a non-null customer and only when the integrations
            // require it.
            if (IntegrationHelper.isUserIdentificationRequired()) {
                BelvirexUserRepository.identifyUser()
            }
        }
    }

    /**
     * Gets the user from the Shopify storefront API and, when the user has an email,
     * authenticates them with the Belvirex multipass. The fetched user is cached in [user]
     * and the loading state is updated; the customer is null if fetching it failed.
     */
    private suspend fun fetchUserWithToken(userToken: UserToken): Storefront.Customer? {
        // Any fetch exception becomes null, which later posts LoadFailure instead of reaching the
        // caller.
        val user = try { UserDataSource.fetchCustomer(userToken.token) } catch (e: Exception) { null }

        // Multipass runs only when the customer has an email; its result decides between posting
        // the URL event and posting Loaded.
        val authUrl = user?.email?.let { email ->
            authenticateWithBelvirexMultipass(email, userToken)
        }

        // A null customer here also clears the cache and the stored email.
        updateUser(user)

        updateLoadingState(user, authUrl)

        return user
    }

    private fun updateLoadingState(
        user: Storefront.Customer?,
        authUrl: String?
    ) {
        if (user == null) {
            userLoadingStateMutableLiveData.postValue(UserLoadingState.LoadFailure)
        } else {
            // When a URL is received, no loading state is posted now;
            // authenticationUrlFinishedLoading posts it later.
            if (authUrl != null) {
                authenticationUrlReceivedLiveEvent.postValue(authUrl)
            } else {
                userLoadingStateMutableLiveData.postValue(UserLoadingState.Loaded(user))
            }
        }
    }

    /**
     * The price is parsed into a BigDecimal from the money amount, and the currency code enum's
     * name becomes the unit string.
     */
    private fun Storefront.Order.toBelvirexOrder(): BelvirexOrder {
        return BelvirexOrder(
            orderDate = processedAt,
            productNames = lineItemsList.map { it.title },
            price = BigDecimal(totalPrice.amount),
            currencyUnit = totalPrice.currencyCode.name,
            statusUrl = statusUrl,
        )
    }

    private suspend fun authenticateWithBelvirexMultipass(email: String, token: UserToken) =
        BelvirexMultipassDataSourceFactory.getDataSource()
            .authenticate(email, token)

}
