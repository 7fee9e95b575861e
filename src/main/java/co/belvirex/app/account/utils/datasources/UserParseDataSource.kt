/*
 * Calls the Parse server function that links a customer to a device. Each call builds a Retrofit
 * service carrying the given auth token and posts the app, device and customer ids as a serialised
 * body. Failures are thrown to the caller.
 */
package co.belvirex.app.account.utils.datasources

import co.belvirex.app.utils.helpers.RetrofitHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

class UserParseDataSource : UserParseDataSourceInterface {

    override suspend fun identifyUserToDevice(authToken: String, appId: String, deviceId: String, customerId: String) {
        RetrofitHelper.createParseServerWithAuthTokenService<UserParseService>(authToken)
            .identifyUserToDevice(IdentifyUserToDeviceBody(appId, deviceId, customerId))
    }

    interface UserParseService {
        @POST("functions/identifyUserToDevice")
        suspend fun identifyUserToDevice(@Body body: IdentifyUserToDeviceBody)
    }

    /**
     * SerializedName fixes the JSON keys, so renaming the properties does not change what the
     * server receives.
     */
    data class IdentifyUserToDeviceBody(
        @Expose @SerializedName("appId") val appId: String,
        @Expose @SerializedName("deviceId") val deviceId: String,
        @Expose @SerializedName("customerId") val customerId: String,
    )
}
