/*
 * Creates an account through a merchant identity provider set up in the Multipass integration,
 * then signs the user in. The guard runs first, createRequestBody builds the payload from the
 * integration's field names, and the lazily created MultipassService posts it to the new-user
 * path. A returned token is exchanged for a BelvirexCustomer, and account creation is announced
 * through the repository's live event.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.R
import co.belvirex.app.account.utils.multipass.network.MultipassService
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import dagger.Lazy
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONObject

class MultipassMerchantIDPCreateUserAndAuthenticateUseCase @Inject constructor(
    private val multipassIntegration: MultipassIntegration?,
    private val userRepository: UserRepositoryInterface,
    private val service: Lazy<MultipassService>,
    private val logger: LogHelperInterface
) {

    suspend operator fun invoke(firstName: String, lastName: String, email: String, password: String): BelvirexCustomer {
        try {
            // Must run before the next statement, whose non-null assertion relies on this check
            // having passed.
            ensureMultipassMerchantIDPIntegration()

            val res = service.get().authenticate(
                path = multipassIntegration!!.newUserPath().toString(), // NON NULL as checked above
                postBody = createRequestBody(multipassIntegration, email, password, firstName, lastName)
            )
            // Status 0 marks a failed creation; a message supplied by the server is preferred over
            // the generic string resource.
            if (res.status == FailurePersonaStatus) {
                if (res.errorMessage != null) {
                    throw UserException(serverDefinedErrorMessage = res.errorMessage)
                } else {
                    throw UserException(errorMessageResource = R.string.account_error_multipass_failure)
                }
            } else {
                val token = res.token ?: throw Exception("unable to create account and authenticate with multipass")
                val customer = userRepository.authenticateUser(token)
                // Posted before the null check on the next line, so it fires even when
                // authenticateUser returns null and the call then fails.
                userRepository.accountCreatedLiveEvent.postCall()
                return customer ?: throw Exception("unable to create account and authenticate with multipass")
            }
        } catch (e: UserException) {
            // Kept as is so the server message or resource reaches the caller; any other
            // Exception, including one from a missing field name, is logged and replaced by a
            // plain UserException.
            throw e
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this@MultipassMerchantIDPCreateUserAndAuthenticateUseCase), e.message)
            throw UserException()
        }
    }

    /**
     * Also sends first and last name, unlike the sign-in use case; every field name comes from the
     * integration, and a null one makes its assertion throw.
     */
    private fun createRequestBody(
        multipassIntegration: MultipassIntegration,
        email: String,
        password: String,
        firstName: String,
        lastName: String
    ): RequestBody {
        // JSONObject escapes the user input so it cannot alter the payload structure
        val userData = JSONObject().apply {
            put(multipassIntegration.userNameField()!!, email)
            put(multipassIntegration.passwordField()!!, password)
            put(multipassIntegration.firstNameField()!!, firstName)
            put(multipassIntegration.lastNameField()!!, lastName)
            put("return_to", "")
        }
        return RequestBody.create("application/x-www-form-urlencoded".toMediaType(), userData.toString())
    }

    private fun ensureMultipassMerchantIDPIntegration() {
        if (!multipassIntegration?.isMerchantIDPAccountCreationConfigured().orFalse()) {
            throw AsyncException.NullDataException("multipass create user usecase invoked when integration null / disabled / misconfigured")
        }
    }

    companion object {
        private const val FailurePersonaStatus = 0
    }
}
