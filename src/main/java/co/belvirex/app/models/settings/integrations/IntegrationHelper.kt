/*
 * Turns the integration JSON entries of the loaded settings into objects, choosing each entry's
 * Gson target class by its "name". getIntegration and isUserIdentificationRequired build on the
 * result. Every call re-reads and re-parses the settings, so nothing is cached and results follow
 * the current settings. With no settings loaded, the list is empty.
 */
package co.belvirex.app.models.settings.integrations

import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.models.settings.integrations.vendor.DynamicVendorLogosIntegration
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues

import com.google.gson.Gson

/**
 * The integrations the loaded app's settings turn on, each read as the class of its name (or as a
 * plain [Integration]).
 */
object IntegrationHelper {

    /**
     * Several names share a class, such as both Sailthru entries and the three loyalty programmes.
     * A name not listed here parses as a plain Integration, and Gson skips its extra fields.
     */
    private val integrationTypes: Map<String, Class<out Integration>> = mapOf(
        IntegrationValues.RECHARGE.value to RechargeIntegration::class.java,
        IntegrationValues.SEARCH_SPRING.value to SearchSpringIntegration::class.java,
        IntegrationValues.DYNAMIC_VENDOR_LOGOS.value to DynamicVendorLogosIntegration::class.java,
        IntegrationValues.MULTIPASS.value to MultipassIntegration::class.java,
        IntegrationValues.SAILTHRU.value to SailthruIntegration::class.java,
        IntegrationValues.SAILTHRU_MARKETING.value to SailthruIntegration::class.java,
        IntegrationValues.LOYALTY_LION.value to BaseLoyaltyIntegration::class.java,
        IntegrationValues.LOYALTY_SMILE_ENTERPRISE.value to BaseLoyaltyIntegration::class.java,
        IntegrationValues.LOYALTY_SWELL.value to BaseLoyaltyIntegration::class.java,
        IntegrationValues.ORDER_PROTECTION.value to OrderProtectionIntegration::class.java,
    )

    // Loyalty programmes know the shopper by the platform's user.
    private val userIdentifyingIntegrations = listOf(
        IntegrationValues.LOYALTY_LION,
        IntegrationValues.LOYALTY_SMILE_ENTERPRISE,
        IntegrationValues.LOYALTY_SWELL,
    )

    val integrationsFromSettings: List<Integration>
        /**
         * Java callers see this getter as integrations(), and each read parses the settings again.
         */
        @JvmName("integrations") get() = getIntegrationsFromSettings()

    fun getIntegrationsFromSettings(): List<Integration> =
        BelvirexConfiguration.settings?.integrationsJsons.orEmpty().map { json ->
            val name = json.get("name")?.asString
            // A missing or unlisted name falls back to Integration::class.java. A new Gson
            // instance is made for every entry.
            Gson().fromJson(json, integrationTypes[name] ?: Integration::class.java)
        }

    /**
     * Only an enabled entry counts, and enabled must be exactly true, so null means off. When
     * several entries share one name, the first enabled one wins.
     */
    fun getIntegration(integration: IntegrationValues): Integration? =
        getIntegrationsFromSettings().firstOrNull { it.name == integration.value && it.enabled == true }

    /**
     * True as soon as any loyalty programme is enabled; each check parses the settings again.
     */
    fun isUserIdentificationRequired(): Boolean =
        userIdentifyingIntegrations.any { getIntegration(it) != null }
}
