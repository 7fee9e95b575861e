/*
 * Reports each scan through two LiveData fields: scannerResultLiveData when scanning is done,
 * restartScanLiveData when the code must be scanned again. waitForProductId, fixed at
 * construction, decides whether the code is returned at once or looked up first.
 */
package co.belvirex.app.search.modules.barcodeScanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.search.modules.productsList.GetQueriedProductsUseCase
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelper
import kotlinx.coroutines.launch

/**
 * Turns a scanned code into the scanner's result. When the caller waits for a product id, the
 * store is searched for the code and scanning restarts until a product is found.
 */
class BarcodeScannerViewModel(
    private val waitForProductId: Boolean,
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(searchRepository = SearchRepository),
) : ViewModel() {

    class ScannerResult(val scannedCode: String, val productId: String? = null)

    val restartScanLiveData = MutableLiveData<Unit?>()

    val scannerResultLiveData = MutableLiveData<ScannerResult?>()

    fun onBarcodeScanned(scannedCode: String) {
        if (!waitForProductId) {
            scannerResultLiveData.value = ScannerResult(scannedCode)
            return
        }
        /**
         * viewModelScope cancels the lookup when the view model is cleared and runs it on the main
         * thread, where setting value is allowed.
         */
        viewModelScope.launch {
            // A failed search becomes null, so an error restarts scanning just as no match does.
            val product = runCatching {
                getQueriedProductsUseCase(FilterQuery.Search(scannedCode)).products.firstOrNull()
            }.getOrNull()
            if (product == null) {
                restartScanLiveData.value = Unit
            } else {
                scannerResultLiveData.value = ScannerResult(scannedCode, RawIdHelper.rawId(product))
            }
        }
    }
}
