/*
 * Hands out the app-config data source, building a new AppConfigDataSource on every call with
 * nothing cached.
 */
package co.belvirex.app.utils.repositories.themes

import co.belvirex.app.utils.dataSources.themes.AppConfigDataSource
import co.belvirex.app.utils.dataSources.themes.AppConfigDataSourceInterface

object AppConfigDataSourceFactory {

    fun getDataSource(): AppConfigDataSourceInterface {
        return AppConfigDataSource()
    }
}
