/*
 * Names the dashboard block kinds that Gson reads by their hyphenated JSON names, plus UNKNOWN,
 * which has no serialized name. toString rebuilds the hyphenated form from the constant name, and
 * fromInt finds a constant by its position in the declaration.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class DashboardBlockType {
    //Used as the fallback value when fromInt finds no matching type
    UNKNOWN,

    @SerializedName("banner")
    @Expose
    BANNER,

    @SerializedName("collections-carousel")
    @Expose
    COLLECTIONS_CAROUSEL,

    @SerializedName("featured-products-grid")
    @Expose
    FEATURED_PRODUCTS_GRID,

    @SerializedName("multi-collections-circles")
    @Expose
    MULTI_COLLECTIONS_CIRCLES,

    @SerializedName("search-bar")
    @Expose
    SEARCH_BAR,

    @SerializedName("single-collection-card")
    @Expose
    SINGLE_COLLECTION_CARD,

    @SerializedName("single-collection-carousel")
    @Expose
    SINGLE_COLLECTION_CAROUSEL,

    @SerializedName("video")
    @Expose
    VIDEO,

    @SerializedName("recently-viewed")
    @Expose
    RECENTLY_VIEWED,

    @SerializedName("countdown-timer")
    @Expose
    COUNTDOWN_TIMER,

    @SerializedName("webview")
    @Expose
    WEBVIEW,

    @SerializedName("shoppable-instagram")
    @Expose
    SHOPPABLE_INSTAGRAM,

    @SerializedName("custom")
    @Expose
    CUSTOM,

    @SerializedName("product-recommendations")
    @Expose
    PRODUCT_RECOMMENDATIONS;

    override fun toString(): String {
        // For COLLECTIONS_CAROUSEL this gives "collections-carousel", which matches every
        // @SerializedName here; UNKNOWN gives "unknown".
        return name.lowercase(Locale.ROOT).replace('_', '-')
    }

    companion object {
        /**
         * The keys are ordinals, so 0 is UNKNOWN and 1 is BANNER; reordering or inserting
         * constants changes what each number returns.
         */
        private val intMap = entries.associateBy { it.ordinal }
        fun fromInt(type: Int) = intMap[type] ?: UNKNOWN
    }
}
