/*
 * Hosts a web checkout: it shows a checkout page in a fragment and, when the view model asks,
 * presents the Shopify checkout sheet styled with the app's theme colors. onCreate attaches the
 * observers first, then passes the intent's "url" extra to the view model. The view model then
 * drives three events: show the sheet, show an error, or checkout finished. A finished checkout
 * either redirects to the configured post-purchase destination or opens ProcessingActivity with
 * request code 1055, and an OK result from that screen closes this activity with OK. Sheet
 * callbacks pass completion, failure and pixel events to the view model; a cancel closes the
 * activity at once, and a failure closes it after a delay.
 */
package co.belvirex.app.checkout.modules.webcheckout

import android.content.Intent
import android.os.Bundle
import co.belvirex.app.R
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonui.enums.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import com.shopify.checkoutsheetkit.Color
import com.shopify.checkoutsheetkit.ColorScheme
import com.shopify.checkoutsheetkit.Colors
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebCheckoutActivity : WebViewActivity() {

    // After a checkout failure, we wait this long before finishing the activity so the error can be seen.
    private val ERROR_SHOW_DELAY = 3000L

    /**
     * Created on first access, which happens in registerObservers during onCreate.
     */
    private val viewModel by lazy {
        createViewModel<WebCheckoutViewModel>(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers are attached before setup is called, so the activity is already listening
        // when the view model starts work on the URL.
        registerObservers()

        // If the extra is missing or is not a String, the safe cast gives null and setup receives
        // null.
        val url = intent.getSerializableExtra("url") as? String
        viewModel.setup(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1055 is the request code used for ProcessingActivity in checkoutFinished. Only an OK
        // result from that screen closes this one with OK; any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 1055) {
            setResult(RESULT_OK)
            finish()
        }
    }

// region config

    override fun setupUrl(url: String, headers: HashMap<String, String>) {
        // replace swaps out any checkout fragment already in the container, so calling this again
        // does not stack fragments.
        val fragment = WebCheckoutFragment.newInstance(url, headers)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.webview_activity_container, fragment)
            .commit()
    }

// endregion

// region observers

    private fun registerObservers() {
        // When start-up is not initialized, no observers are attached and finish is requested, but
        // onCreate still goes on to call viewModel.setup.
        if (appStartUpRepository.isInitialized()) {
            setupObserver(viewModel.getShowCheckoutSheetLiveEvent() to ::showCheckoutSheet)
            setupObserver(viewModel.showBelvirexErrorLiveEvent to ::showBelvirexErrorObserver)
            setupSingleEventObserver(viewModel.checkoutFinishedLiveEvent to ::checkoutFinished)
        } else {
            finish()
        }
    }

    private fun checkoutFinished() {
        // If the redirect is enabled but the destination is null, nothing is started and this
        // activity stays open.
        if (OverridePageHelper.isRedirectEnabled("post-purchase")) {
            val destination = OverridePageHelper.getRedirectDestination("post-purchase")
            destination?.let { dest -> GenericNavigator.navigateToDestination(this, dest) }
        } else {
            val paymentType =
                intent.getSerializableExtra("paymentType") as? PaymentType
            val intent = Intent(this, ProcessingActivity::class.java)
            intent.putExtra(
                "paymentType",
                paymentType ?: PaymentType.WEB_CHECKOUT
            )
            startActivityForResult(intent, 1055)
        }
    }

    private fun showCheckoutSheet(checkoutUrl: String) {
        // The global configuration is set before present, so the color scheme applies to this
        // sheet.
        setupCheckoutSheet()
        val customEventProcessor = object : DefaultCheckoutEventProcessor(this) {
            override fun onCheckoutCanceled() {
                // A cancel is logged and closes the activity without calling setResult, so the
                // caller receives the default canceled result.
                LogHelper.logError(LogHelper.getTAG(this), "Checkout cancelled")
                finish()
            }

            override fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
                viewModel.onCheckoutSheetCompleted(checkoutCompletedEvent)
            }

            override fun onCheckoutFailed(error: CheckoutException) {
                LogHelper.logError(LogHelper.getTAG(this), "Checkout failed: ${error.message}", error)
                viewModel.onCheckoutSheetFailed()
                // The view model is told about the failure right away, and finish runs on the main
                // thread after 3000 ms.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(ERROR_SHOW_DELAY)
                    finish()
                }
            }

            override fun onWebPixelEvent(event: PixelEvent) {
                viewModel.onWebPixelEvent(event)
            }
        }

        ShopifyCheckoutSheetKit.present(checkoutUrl, this, customEventProcessor)
    }

    private fun setupCheckoutSheet() {
        // Read before configure, but only used when the themes V2 flag is off.
        val colorV1 = viewModel.getThemeColorsV1()

        ShopifyCheckoutSheetKit.configure {
            // Order of choice: the V2 theme if its flag is on, then the V1 colors if present,
            // otherwise the kit's default automatic scheme.
            val colorScheme = when {
                FeatureFlagRepository.isThemesV2Enabled() -> {
                    val brandPrimaryColor = viewModel.themeV2Colors.brandPrimaryColor(this)
                    val primaryTextColor = viewModel.themeV2Colors.primaryTextColor(this)
                    val headerBackgroundColor = viewModel.themeV2Colors.headerBackgroundColor(this)
                    val iconsPrimaryColor = viewModel.themeV2Colors.iconsPrimaryColor(this)
                    // The same four V2 colors go into both light and dark, so the sheet looks the
                    // same whatever the system dark-mode setting.
                    val light = Colors(
                        // Use the primary brand color
                        Color.SRGB(brandPrimaryColor),
                        // Use the header background color in case a merchant uses a different color for their header
                        Color.SRGB(headerBackgroundColor),
                        // Use the text primary color
                        Color.SRGB(primaryTextColor),
                        // Use the icons primary color
                        Color.SRGB(iconsPrimaryColor),
                    )
                    // Apply the light colors to dark mode as well
                    val dark = Colors(
                        Color.SRGB(brandPrimaryColor),
                        Color.SRGB(headerBackgroundColor),
                        Color.SRGB(primaryTextColor),
                        Color.SRGB(iconsPrimaryColor),
                    )

                    ColorScheme.Automatic(light, dark)
                }

                colorV1 != null -> {
                    val background = colorV1.colorBackground
                        .asColor
                    val backgroundPrimary = colorV1.colorPrimary
                        ?.asColor

                    // Falls back to the default scheme if either V1 string fails to convert
                    // through asColor or colorPrimary is null.
                    if (background == null || backgroundPrimary == null) {
                        ColorScheme.Automatic()
                    } else {
                        // The background color fills the first two slots and the primary color
                        // fills the last two.
                        val light = Colors(
                            Color.SRGB(background),
                            Color.SRGB(background),
                            Color.SRGB(backgroundPrimary),
                            Color.SRGB(backgroundPrimary),
                        )
                        // apply the light colors to dark mode as well
                        val dark = Colors(
                            Color.SRGB(background),
                            Color.SRGB(background),
                            Color.SRGB(backgroundPrimary),
                            Color.SRGB(backgroundPrimary),
                        )
                        ColorScheme.Automatic(light, dark)
                    }
                }

                else -> {
                    ColorScheme.Automatic()
                }
            }

            it.colorScheme = colorScheme
        }
    }

    private fun showBelvirexErrorObserver(error: BelvirexError) {
        // Errors from the view model are shown as a snackbar and the activity stays open.
        showErrorSnackbar(error)
    }

// endregion

}
