/*
 * The contract for loading an app's version listing by app id.
 */
package co.belvirex.app.utils.dataSources.versions

import co.belvirex.commondomain.versions.Versions

interface VersionsDataSourceInterface {
    suspend fun fetch(appId: String): Versions
}
