/*
 * Sends one form-encoded POST to the user endpoint at the configured Sailthru URL. It carries the
 * integration's key, the e-mail as id, and vars as JSON pairing back_in_stock_variant with the
 * variant's raw id and back_in_stock_channel with the channel. The integration getter looks the
 * integration up anew on each access. ProductDetailsViewModel.buildBlocks also uses it to decide
 * whether a sold-out variant offers sign-up.
 */
package co.belvirex.app.productdetails.modules.backinstock

import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.IntegrationValues
import com.google.gson.Gson
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Signs an e-mail up with Sailthru (the user call, keyed by the integration's key) to hear by
 * [channel] when a sold-out variant is back in stock.
 */
class SignUpBackInStockUseCase {

    /** The enabled Sailthru integration of the settings, or null. */
    val integration: SailthruIntegration?
        get() = IntegrationHelper.getIntegration(IntegrationValues.SAILTHRU) as? SailthruIntegration

    suspend operator fun invoke(email: String, variantRawId: String, channel: String) {
        RetrofitHelper.createService<SailthruService>(BuildConfigUtil().sailthruUrl)
            .user(integration?.key.orEmpty(), email, Gson().toJson(mapOf("back_in_stock_variant" to variantRawId, "back_in_stock_channel" to channel)))
    }

    interface SailthruService {
        @FormUrlEncoded
        @POST("user")
        suspend fun user(@Field("api_key") apiKey: String, @Field("id") email: String, @Field("vars") vars: String)
    }
}
