/*
 * Sends a new customer's e-mail to Sailthru's user endpoint as a form post.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject
import javax.inject.Named
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Hands a new customer's e-mail to Sailthru when that integration is on, so its tracking knows the
 * customer. A failure is logged and does not stop the sign-up.
 */
class CaptureEmailForTrackingUseCase @Inject constructor(
    @Named("Sailthru") private val sailthruIntegration: SailthruIntegration?,
    private val logger: LogHelperInterface
) {

    suspend operator fun invoke(email: String) {
        // enabled is compared with true, so null counts as off. A missing integration also returns
        // early.
        val integration = sailthruIntegration?.takeIf { it.enabled == true } ?: return
        try {
            // A new service is built on every call against the configured Sailthru URL. A missing
            // key is sent as an empty api_key.
            RetrofitHelper.createService<SailthruService>(BuildConfigUtil().sailthruUrl)
                .user(integration.key.orEmpty(), email)
        } catch (e: Exception) {
            // Only the exception's message is logged, not the throwable.
            logger.logError(LogHelper.getTAG(this), e.message)
        }
    }

    interface SailthruService {
        /**
         * The fields are form-encoded: api_key carries the integration key and id carries the
         * e-mail.
         */
        @FormUrlEncoded
        @POST("user")
        suspend fun user(@Field("api_key") apiKey: String, @Field("id") email: String)
    }
}
