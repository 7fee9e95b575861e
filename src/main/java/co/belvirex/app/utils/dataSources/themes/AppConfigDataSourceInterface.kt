/*
 * Declares a suspending fetch of an app configuration by app id, which may return null.
 */
package co.belvirex.app.utils.dataSources.themes

import co.belvirex.commondomain.appconfig.AppConfig

interface AppConfigDataSourceInterface {
    suspend fun fetchAppConfig(appId: String): AppConfig?
}
