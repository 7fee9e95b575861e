/*
 * Tells whether the barcode scanner is turned on, from the store's integrations.
 */
package co.belvirex.app.search.utils.datasources.barcodescanner

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.commondomain.integrations.IntegrationValues

object BarcodeScannerDataSource : BarcodeScannerDataSourceInterface {
    /**
     * Computed on every read, never cached, from whether the integration is present.
     */
    override val isEnabled: Boolean
        get() = IntegrationHelper.getIntegration(IntegrationValues.BARCODE_SCANNER) != null
}
