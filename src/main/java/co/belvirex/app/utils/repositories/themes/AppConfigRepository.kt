/*
 * Holds the app configuration for the whole process as LiveData. initializeApp loads the config
 * for an app id through the data source factory and publishes it, and observers read it through
 * getAppConfigLiveData.
 */
package co.belvirex.app.utils.repositories.themes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.commondomain.appconfig.AppConfig
import co.belvirex.commondomain.appconfig.NavType
import co.belvirex.commondomain.appconfig.Navigation
import co.belvirex.commondomain.appconfig.TitleBar
import javax.inject.Singleton

@Singleton
object AppConfigRepository : AppConfigRepositoryInterface {

    /**
     * Starts as null, so observers get null until initializeApp posts a config.
     */
    private val appConfigMutableLiveData = MutableLiveData<AppConfig>(null)

    private val appConfigLiveData: LiveData<AppConfig> = appConfigMutableLiveData

    override fun getAppConfigLiveData(): LiveData<AppConfig> {
        return appConfigLiveData
    }

    override suspend fun initializeApp(appId: String) {

        val appConfigDataSource = AppConfigDataSourceFactory.getDataSource()
        val loadedAppConfig = appConfigDataSource.fetchAppConfig(appId)
            ?: AppConfig(appId = appId, titleBar = TitleBar(), navigation = Navigation(type = NavType.SIDEMENU))
        // postValue passes the value to the main thread, so this can run on any dispatcher, but
        // observers only see the value after that handoff.
        appConfigMutableLiveData.postValue(loadedAppConfig)
    }
}
