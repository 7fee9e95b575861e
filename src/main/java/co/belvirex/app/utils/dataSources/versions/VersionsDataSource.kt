/*
 * Fetches the version listing for an app from the mobile versions service, which is injected along
 * with its logger.
 */
package co.belvirex.app.utils.dataSources.versions

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.commondomain.versions.Versions
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class VersionsDataSource @Inject constructor(
    private val logger: LogHelperInterface,
    private val service: BelvirexMobileVersionsService
) : VersionsDataSourceInterface {

    /**
     * A failed fetch is logged and gives a listing without links.
     */
    override suspend fun fetch(appId: String): Versions = try {
        // Any exception is logged under the VersionsDataSource tag and never reaches the caller.
        service.fetchVersions(appId)
    } catch (e: Exception) {
        logger.logError("VersionsDataSource", e.message, e)
        Versions()
    }
}
