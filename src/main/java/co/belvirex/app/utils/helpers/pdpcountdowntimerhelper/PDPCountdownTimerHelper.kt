/*
 * Finds the countdown timer block in the configured PDP blocks once, when the helper is built, and
 * uses its namespace and key to read a date metafield from a Shopify product. The block is cached
 * in a field, so configuration changes after construction are not seen. To read the date, the
 * metafield string is parsed in the theme's countdown timezone, written back out as UTC, and then
 * parsed as the final Date. The future check compares that Date with the current time.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productdetailsmodels.utils.helpers.PDPRawBlockMapper
import co.belvirex.app.utils.extensions.asString
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.pokos.Metafield
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import co.belvirex.utilities.extensions.kotlin.strings.countdownTimerDateFormat

import com.shopify.buy3.Storefront

import java.util.Date
import java.util.TimeZone

class PDPCountdownTimerHelper(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
) : PDPCountdownTimerHelperInterface {

    /**
     * Set only once; it is null when the first multi-PDP entry has no countdown timer block, and
     * then every metafield lookup below returns null or false.
     */
    private val countdownTimerBlock = setCountdownTimerBlock()

    override fun hasCountdownTimerBlock(): Boolean {
        return countdownTimerBlock.isNotNull()
    }

    override fun hasValidFutureMetafieldDate(
        product: Storefront.Product,
    ): Boolean {
        val date = getDateFromCountdownTimerMetafield(product)
        // A missing or unparseable date gives false, and so does a date equal to or earlier than
        // now.
        return date?.after(Date()).orFalse()
    }

    override fun hasCountdownTimerMetafield(
        product: Storefront.Product,
    ): Boolean {
        val countdownTimerMetafield = getCountdownTimerMetafield() ?: return false
        val countdownTimerProductMetafield = product.getAliasedMetafield(
            countdownTimerMetafield.alias
        )
        // Only checks that the aliased metafield has a non-null value; it does not parse it, so an
        // unparseable date still counts here.
        return countdownTimerProductMetafield?.value != null
    }

    override fun getDateFromCountdownTimerMetafield(product: Storefront.Product): Date? {
        val countdownTimerMetafield = getCountdownTimerMetafield() ?: return null
        val countdownTimerProductMetafield = product.getAliasedMetafield(
            countdownTimerMetafield.alias
        )
        var stringDate = countdownTimerProductMetafield?.value
        belvirexConfiguration.themeOptions?.productCountdownTimerTimezone?.let {
            val selectedTimeZone = TimeZone.getTimeZone(it)
            // TimeZone.getTimeZone also returns GMT for an unknown ID, so an unrecognized timezone
            // name skips the conversion too.
            if (selectedTimeZone == TimeZone.getTimeZone("GMT")) {
                // If the time zone is GMT, just use the metafield time as is.
                return@let
            }
            // Parse the metafield date in the selected time zone.
            val selectedTimeInFormat = stringDate?.asDate(
                countdownTimerDateFormat,
                selectedTimeZone
            )
            // Then, convert it to UTC.
            val gmtTimeInFormat = selectedTimeInFormat?.asString(
                countdownTimerDateFormat,
                TimeZone.getTimeZone("UTC")
            )

            // If parsing or reformatting fails, the original string is kept and is parsed as UTC
            // below.
            stringDate = gmtTimeInFormat ?: return@let
        }

        return stringDate?.asDate(
            countdownTimerDateFormat,
            TimeZone.getTimeZone("UTC")
        )
    }

    override fun getCountdownTimerMetafield(
    ): Metafield.PDPCountdownTimerMetafield? {
        return countdownTimerBlock?.let {
            Metafield.PDPCountdownTimerMetafield(
                namespace = it.namespace,
                key = it.key
            )
        }
    }

    /**
     * Get the value from Belvirex configuration, which should only have one value for the multi
     * PDP block key, and return its countdown timer block, if any.
     */
    private fun setCountdownTimerBlock(): PDPBlock.CountdownTimer? {
        // Only the first entry of pdpBlocks is looked at; any later entries are ignored.
        val multiPDPBlocks = belvirexConfiguration.settings
            ?.pdpBlocks
            .orEmpty()

        val hasCountdownTimerBlock = multiPDPBlocks.firstOrNull()
            ?.blocks
            ?.any { it.type == RawPDPBlockType.COUNTDOWN_TIMER }
            .orFalse()

        if (!hasCountdownTimerBlock) {
            return null
        }

        val rawCountdownTimerBlock = multiPDPBlocks.firstOrNull()
            ?.blocks
            .orEmpty()

        // Every raw block of that entry is mapped, and the first one that becomes a CountdownTimer
        // is kept; the result is null if the mapper yields none.
        return PDPRawBlockMapper
            .map(rawCountdownTimerBlock)
            .filterIsInstance<PDPBlock.CountdownTimer>()
            .firstOrNull()
    }
}
