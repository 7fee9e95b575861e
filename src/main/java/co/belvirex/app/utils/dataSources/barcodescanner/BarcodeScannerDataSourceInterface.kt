/*
 * Tells callers whether the store's barcode scanner feature is turned on.
 */
package co.belvirex.app.utils.dataSources.barcodescanner

interface BarcodeScannerDataSourceInterface {
    /** Whether the store turned the barcode scanner on. */
    val isEnabled: Boolean
}
