// Stand-in for Shopify Checkout Sheet Kit (com.shopify:checkout-sheet-kit, not served here): the entry
// object, its configuration and colour scheme, the event processor and its error, as the app calls them.
// The stand-in shows no checkout sheet.
package com.shopify.checkoutsheetkit

import android.content.Context
import androidx.activity.ComponentActivity
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent

object ShopifyCheckoutSheetKit {
    val configuration = Configuration()

    fun configure(block: (Configuration) -> Unit) = block(configuration)

    /**
     * Empty here, so no checkout sheet opens and no processor callback ever fires, unlike the real
     * kit, which presents the checkout.
     */
    fun present(checkoutUrl: String, context: ComponentActivity, processor: DefaultCheckoutEventProcessor) {
    }
}

class Configuration {
    var colorScheme: ColorScheme = ColorScheme.Automatic()
}

sealed class ColorScheme {
    /** Null colours leave the kit's own. */
    class Automatic(val light: Colors? = null, val dark: Colors? = null) : ColorScheme()
}

class Colors(val webViewBackground: Color, val headerBackground: Color, val headerFont: Color, val progressIndicator: Color)

sealed class Color {
    class SRGB(val sRGB: Int) : Color()
}

abstract class DefaultCheckoutEventProcessor(val context: Context) {
    abstract fun onCheckoutCanceled()
    abstract fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent)
    abstract fun onCheckoutFailed(error: CheckoutException)
    abstract fun onWebPixelEvent(event: PixelEvent)
}

open class CheckoutException(message: String) : Exception(message)
