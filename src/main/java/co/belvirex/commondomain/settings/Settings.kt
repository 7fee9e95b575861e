/*
 * Gson model of a settings document, mapping each JSON key named in @SerializedName onto a
 * property: nullable ones for config, blocks, menu, navigation and timestamps, and non-null lists
 * for sections, product-page blocks, integrations, filters and payment methods. Two helpers derive
 * values from the parsed data.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.themeoptions.ThemeOptions

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Settings {
    @SerializedName("config")
    @Expose
    var settingConfig: SettingConfig? = null

    @SerializedName("settings")
    @Expose
    var settings: InnerSettings? = null

    @SerializedName("blocks")
    @Expose
    var blocks: List<SettingsBlock>? = null

    @SerializedName("menu")
    @Expose
    var menu: List<SettingsMenu>? = null

    @SerializedName("themeOptions")
    @Expose
    var themeOptions: ThemeOptions? = null

    @SerializedName("objectId")
    @Expose
    var objectId: String? = null

    @SerializedName("createdAt")
    @Expose
    var createdAt: String? = null

    @SerializedName("updatedAt")
    @Expose
    var updatedAt: String? = null

    @SerializedName("navigation")
    @Expose
    var navigationItems: List<NavigationItem>? = null

    @SerializedName("installmentPayment")
    @Expose
    var installmentPayment: InstallmentPayment? = null

    /**
     * Stays empty when the JSON omits the key, because Gson builds the object through its no-arg
     * constructor.
     */
    @SerializedName("multiBlockSections")
    @Expose
    var multiBlockSections: List<MultiBlock> = emptyList()

    @SerializedName("pdpBlocks")
    @Expose
    var pdpBlocks: List<MultiPDPBlock> = emptyList()

    @SerializedName("integrations")
    @Expose
    var integrationsJsons: List<JsonObject> = emptyList()

    @SerializedName("filters")
    @Expose
    var filterCategories: List<FilterCategory> = emptyList()

    @SerializedName("paymentMethods")
    @Expose
    var paymentMethods: List<PaymentMethod> = emptyList()

    /**
     * Judges casing by the last character of the first menu title only: "SHOP" gives true and
     * "Shop" gives false. A missing or empty menu, or a null or empty title, gives null.
     */
    fun isMenuUpperCase(): Boolean? {
        return menu
            ?.firstOrNull()
            ?.title
            ?.lastOrNull()
            ?.isUpperCase()
    }

    // Without multi-block sections, wraps the plain blocks in one untitled section.
    fun getMultiBlocks(): List<MultiBlock> {
        // Null blocks still produce one section with an empty list. Once any sections exist, the
        // plain blocks are ignored.
        return if (multiBlockSections.isEmpty()) {
            listOf(MultiBlock("", blocks ?: emptyList()))
        } else multiBlockSections
    }
}
