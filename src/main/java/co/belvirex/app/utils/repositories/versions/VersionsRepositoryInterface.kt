/*
 * Contract for fetching the app's Versions record.
 */
package co.belvirex.app.utils.repositories.versions

import co.belvirex.commondomain.versions.Versions

interface VersionsRepositoryInterface {
    suspend fun fetch(): Versions
}
