/*
 * Treats photo search as enabled whenever the settings hold an integration under the photo-search
 * key. The check runs on every read and stores nothing.
 */
package co.belvirex.app.search.utils.repositories.photosearch

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationValues

object PhotoSearchRepository : PhotoSearchRepositoryInterface {
    override val isEnabled: Boolean
        get() = IntegrationHelper.getIntegration(IntegrationValues.SYTE) != null
}
