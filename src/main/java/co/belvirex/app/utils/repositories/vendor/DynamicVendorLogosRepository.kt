/*
 * Builds vendor logo descriptions for products from the dynamic vendor logos integration in the
 * app settings, reading the first enabled integration of that type again on each lookup. A logo is
 * produced only when the integration's brand location is "product.vendor". The requested location
 * picks the product-page or collection URL template and alignment. The vendor name is normalized
 * into a URL slug and substituted into the template.
 */
package co.belvirex.app.utils.repositories.vendor

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.vendor.DynamicVendorLogosIntegration
import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment
import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import java.util.Locale

class DynamicVendorLogosRepository {

    fun isEnabled(): Boolean {
        return Companion.isEnabled()
    }

    fun getLogoForLocation(product: Storefront.Product, location: VendorLogoLocation): VendorLogo? {
        val dynamicVendorIntegration = getDynamicVendorLogosIntegration()
        // A missing integration or any other brand location yields null for both locations.
        return if (dynamicVendorIntegration?.brandLocation == PRODUCT_VENDOR) {
            when (location) {
                VendorLogoLocation.PDP -> {
                    getVendorLogo(
                        getDynamicVendorLogosIntegration()?.pdpUrlTemplate,
                        getDynamicVendorLogosIntegration()?.pdpAlignment,
                        product.vendor
                    )
                }
                VendorLogoLocation.COLLECTION -> {
                    getVendorLogo(
                        getDynamicVendorLogosIntegration()?.collectionUrlTemplate,
                        getDynamicVendorLogosIntegration()?.collectionAlignment,
                        product.vendor
                    )
                }
            }
        } else {
            null
        }
    }

    private fun getVendorLogo(
        urlTemplate: String?,
        alignment: ViewAlignment?,
        vendorName: String
    ) = urlTemplate?.let {
        // A missing template gives no logo, and a missing alignment falls back to START; the logo
        // keeps the raw vendor name, while only the URL uses the normalized one.
        VendorLogo(
            vendorName,
            it.replaceVendorNameInUrl(vendorName.normalizeVendorName()),
            alignment ?: ViewAlignment.START
        )
    }

    private fun String.normalizeVendorName(): String {
        // Example: "Café & Co." becomes "café-co": " & " and "." each become "-", and the trailing
        // "-" is trimmed; "é" survives because of the Latin range.
        return lowercase(Locale.ROOT)
            .replace("[^\\w\u00C0-\u024F]+".toRegex(), "-")  // replace any non word character with "-"
            .replace("^-+|-+$".toRegex(), "")                        // trim "-" from both sides
    }

    private fun String.replaceVendorNameInUrl(
        vendorName: String,
    ): String {
        // Every occurrence of the placeholder is replaced.
        return this.replace(VENDOR_TEMPLATE, vendorName)
    }

    companion object {
        private const val VENDOR_TEMPLATE = "{{VENDOR_NAME}}"
        private const val PRODUCT_VENDOR = "product.vendor"

        fun isEnabled(): Boolean {
            // With no enabled integration found, the null result counts as disabled.
            return getDynamicVendorLogosIntegration()?.enabled.orFalse()
        }

        // First enabled dynamic vendor logos integration from the settings, if any
        private fun getDynamicVendorLogosIntegration(): DynamicVendorLogosIntegration? {
            return IntegrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is DynamicVendorLogosIntegration && it.enabled == true } as? DynamicVendorLogosIntegration
        }
    }
}
