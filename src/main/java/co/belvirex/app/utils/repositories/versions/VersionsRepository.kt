/*
 * Fetches version information for whichever app is currently selected, asking the app-switch
 * repository for the app id on every call, so a switch of app affects the next fetch.
 */
package co.belvirex.app.utils.repositories.versions

import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.commondomain.versions.Versions
import javax.inject.Inject

class VersionsRepository @Inject constructor(
    private val dataSource: VersionsDataSourceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface
) : VersionsRepositoryInterface {

    override suspend fun fetch(): Versions = dataSource.fetch(
        appId = appSwitchRepository.getCurrentAppId()
    )
}
