/*
 * Gson-mapped page payloads, one subclass per kind of page. PageDataType links each kind to the
 * class used to parse the raw data object of a PageResponse.
 */
package co.belvirex.hybridpages.models

import co.belvirex.commondomain.appconfig.NavItem
import co.belvirex.commondomain.appconfig.TitleBar
import co.belvirex.commondomain.settings.CartCustomFooterSettings
import co.belvirex.commondomain.settings.CartCustomHeaderSettings
import co.belvirex.commondomain.settings.CartCustomProductsListSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

sealed class PageData {
    /**
     * The menu is nullable because the JSON may omit it, and Gson then leaves the field null.
     */
    data class AccountPage(
        @Expose @SerializedName("menu") val menu: List<NavItem>?
    ) : PageData()

    /**
     * Every parameter has a default, so Kotlin gives this class a no-argument constructor. Gson
     * uses that constructor, so missing header, productsList or footer keys keep these defaults
     * instead of becoming null.
     */
    data class CartPage(
        @Expose @SerializedName("header") val headerCartCustomBlocks: CartCustomHeaderSettings = CartCustomHeaderSettings(),
        @Expose @SerializedName("productsList") val productsListCartCustomBlocks: CartCustomProductsListSettings = CartCustomProductsListSettings(),
        @Expose @SerializedName("footer") val footerCartCustomBlocks: CartCustomFooterSettings = CartCustomFooterSettings()
    ) : PageData()

    /**
     * All fields are nullable since Gson sets absent keys to null, so readers must check each one.
     */
    data class HybridPage(
        @Expose @SerializedName("contentUrl") val contentUrl: String?,
        @Expose @SerializedName("titlebar") val titleBar: TitleBar?,
        @Expose @SerializedName("isCustomerAuthRequired") val isCustomerAuthRequired: Boolean?
    ) : PageData()
}
