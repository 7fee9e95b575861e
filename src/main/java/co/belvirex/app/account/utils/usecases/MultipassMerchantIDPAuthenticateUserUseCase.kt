/*
 * Signs an existing user in through a merchant identity provider set up in the Multipass
 * integration. Email and password are written under the integration's own field names, posted
 * through the lazily created MultipassService to the integration's path, and the returned token is
 * exchanged for a BelvirexCustomer by the user repository. Exceptions caught here reach the caller
 * as a UserException.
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

class MultipassMerchantIDPAuthenticateUserUseCase @Inject constructor(
    private val multipassIntegration: MultipassIntegration?,
    private val userRepository: UserRepositoryInterface,
    private val service: Lazy<MultipassService>,
    private val logger: LogHelperInterface
) {

    suspend operator fun invoke(email: String, password: String): BelvirexCustomer {
        try {
            // Only an integration configured for the merchant identity provider may proceed;
            // otherwise the else branch throws, and the catch below turns that into a plain
            // UserException.
            if (multipassIntegration?.isMerchantIDPConfigured().orFalse()) {

                // JSONObject escapes the user input so it cannot alter the payload structure
                val userData = JSONObject().apply {
                    // A missing field name makes the assertion throw, which also ends as a plain
                    // UserException.
                    put(multipassIntegration!!.userNameField()!!, email)
                    put(multipassIntegration.passwordField()!!, password)
                    put("return_to", "")
                }

                val postBody = RequestBody.create("application/x-www-form-urlencoded".toMediaType(), userData.toString())
                val path = multipassIntegration!!.path().toString()

                val res = service.get().authenticate(path, postBody)

                // A status of 0 means the credentials were rejected; any other status goes on to
                // read the token.
                if (res.status == 0) {
                    throw UserException(errorMessageResource = R.string.account_incorrect_email_or_password)
                } else {

                    val token = res.token ?: throw Exception("unable to authenticate with multipass")

                    return userRepository.authenticateUser(token) ?: throw Exception("unable to authenticate with multipass")
                }
            } else {
                throw AsyncException.NullDataException("multipass authenticate usecase invoked when integration null / disabled / misconfigured")
            }

        } catch (e: UserException) {
            // Rethrown unchanged so the incorrect-credentials message is not replaced by the
            // generic error below.
            throw e
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this@MultipassMerchantIDPAuthenticateUserUseCase), e.message)
            throw UserException()
        }
    }
}
