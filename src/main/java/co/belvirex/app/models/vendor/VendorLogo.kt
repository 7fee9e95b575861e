package co.belvirex.app.models.vendor

import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment

/**
 * A vendor's logo: the vendor's name, the logo's URL and where the logo sits in its row.
 */
data class VendorLogo(
    val name: String,
    val url: String,
    val alignment: ViewAlignment
)
