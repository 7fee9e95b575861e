package co.belvirex.app.utils.repositories.user

import androidx.lifecycle.LiveData
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commonui.sealeds.UserLoadingState
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource

/**
 * Repository that deals with the user's customer information
 */
interface UserRepositoryInterface {

    /**
     * Observed by the UI to follow the authentication flow; both authenticateUser overloads update
     * it.
     */
    val userLoadingStateLiveData: LiveData<UserLoadingState>

    /**
     * Single-delivery event, so an observer that resubscribes after a configuration change does
     * not react to the same account creation twice.
     */
    val accountCreatedLiveEvent: SingleLiveEvent<Unit>

    /**
     * Emits the guest authentication URL once; authenticationUrlFinishedLoading is the matching
     * call when that URL finishes loading.
     */
    val authenticationUrlReceivedLiveEvent: SingleLiveEvent<String>

    /**
     * Per isUserLoggedIn, login status depends on a token being present in storage, so clearing
     * this is what logs the user out.
     */
    var userToken: UserToken?

    var userEmail: String?

    /**
     * @throws NoCachedTokenException
     */
    suspend fun getUser(): Storefront.Customer?

    /**
     * @throws NoCachedTokenException
     */
    suspend fun getUserId(): String?

    /**
     * Calls createCustomer GraphQL endpoint. Does not perform any auth actions.
     * @throws BelvirexServiceException
     */
    suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource,
        sourceProduct: Storefront.Product?,
        acceptsMarketing: Boolean
    ) : Storefront.Customer?

    /**
     * Performs authentication with email and password, including checking if new account is required
     * In case of a new account, it will create the account on the backend prior to continuing auth flow.
     * Updates user loading state.
     * @throws BelvirexAuthException
     */
    suspend fun authenticateUser(email: String, password: String) : BelvirexCustomer?

    /**
     * Performs authentication with multipass token
     * Updates user loading state.
     *
     * @param multipassToken The multipass token used to perform auth
     * @throws BelvirexAuthException
     */
    suspend fun authenticateUser(multipassToken: String) : BelvirexCustomer?

    /**
     * Returns a list of orders for the current user
     * Methods following ignore email or filter string, which are applicable for guest sign in
     * @throws NoCachedTokenException
     */
    suspend fun getUserOrders(): List<BelvirexOrder>?

    /**
     * Checks if a user is logged in, based on whether a token exists in storage
     * @return true, if a customer access token is present
     */
    val isUserLoggedIn: Boolean

    /**
     * Resets user password for the associated email
     */
    @Throws(UserException::class)
    suspend fun resetUserPassword(email: String)

    /**
     * Call when guest authentication url finishes loading
     */
    fun authenticationUrlFinishedLoading()

    /**
     * Clears the repository data from memory
     */
    fun clear()
}
