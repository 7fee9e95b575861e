/*
 * Contract for exposing the app config as LiveData and loading it for an app id through a
 * suspending call.
 */
package co.belvirex.app.utils.repositories.themes

import androidx.lifecycle.LiveData
import co.belvirex.commondomain.appconfig.AppConfig

interface AppConfigRepositoryInterface {

    fun getAppConfigLiveData(): LiveData<AppConfig>

    suspend fun initializeApp(appId: String)
}
