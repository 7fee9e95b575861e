/*
 * Shows a modal camera screen that reads one barcode and returns the text, plus a product id when
 * the view model supplies one, to the calling activity. On every onResume it checks camera
 * permission. If permission is granted it starts the scanner, and if not it asks for it, closing
 * the screen when the user refuses. Decoded text goes to BarcodeScannerViewModel. The view model
 * then either posts a result, which sets RESULT_OK and closes, or posts a restart event, which
 * arms a new scan. onPause stops the camera view, and each close plays a custom exit animation.
 */
package co.belvirex.app.search.modules.barcodeScanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.modules.base.BaseViewModelFactory
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ActivityBarcodeScannerBinding
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupSingleEventObserver
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

class BarcodeScannerActivity : BaseModalActivity(), BarcodeCallback {

    private lateinit var binding: ActivityBarcodeScannerBinding

    /**
     * Read lazily so the intent is only touched after the activity exists; a missing extra means
     * false.
     */
    private val waitFortProductId by lazy {
        intent.getBooleanExtra("get_product_id", false)
    }

    /**
     * The factory runs only when the provider has no stored instance, so the flag is passed in
     * just once.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                BarcodeScannerViewModel(
                    waitFortProductId
                )
            }).get(BarcodeScannerViewModel::class.java)
    }

    /**
     * Registered as a field initializer because the launcher must be registered before the
     * activity starts.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startScanner() else onBackPressed()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupModalToolbar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        requestCameraOrStartScanner()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    fun onHomeClicked() {
        onBackPressed()
    }

    /**
     * Every exit path, including returning a result, goes through here so the exit animation
     * always plays.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.aa_anim_show_activity_in, R.anim.aa_anim_hide_activity_out)
    }

    private fun setupObservers() {
        setupSingleEventObserver(viewModel.restartScanLiveData to ::startScanner)
        setupObserver(viewModel.scannerResultLiveData to ::onScannerResult)
    }

    /**
     * The caller reads the "scannedCode" extra, and "product_id" only when the view model found
     * one.
     */
    private fun onScannerResult(scannerResult: BarcodeScannerViewModel.ScannerResult) {
        val returnIntent = Intent()
        returnIntent.putExtra("scannedCode", scannerResult.scannedCode)
        scannerResult.productId?.let { id ->
            returnIntent.putExtra("product_id", id)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        onBackPressed()
    }

    /**
     * Left empty: the possible points are not drawn.
     */
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
    }

    /**
     * decodeSingle delivers only one result, so every path must either hand off to the view model
     * or re-arm the scanner.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        val data = result?.text
        if (!data.isNullOrBlank()) {
            viewModel.onBarcodeScanned(data)
        } else {
            // Nothing readable was decoded, keep scanning
            startScanner()
        }
    }

    /**
     * Runs on every onResume, so the camera starts again after the screen returns from the
     * background.
     */
    private fun requestCameraOrStartScanner() {
        val permissionChecker = PermissionCheckerWrapper(this)
        val isPermissionAllowed = permissionChecker.isPermissionAllowed(Permission.Camera)
        if (isPermissionAllowed) {
            startScanner()
        } else {
            cameraPermissionLauncher.launch(Permission.Camera.type)
        }
    }

    /**
     * resume() opens the camera preview, and decodeSingle sends only the next decoded code to
     * barcodeResult.
     */
    private fun startScanner() {
        binding.barcodeView.resume()
        binding.barcodeView.decodeSingle(this)
    }

}
