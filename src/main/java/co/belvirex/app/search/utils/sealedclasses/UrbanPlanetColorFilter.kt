package co.belvirex.app.search.utils.sealedclasses

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.settings.Filter

/**
 * Color filters for the store, kept separate per store language:
 * only the English or only the French color filters are offered, depending on the current store.
 * Each filter is named after its class and maps to a list of colors.
 */
sealed class UrbanPlanetColorFilter {
    /**
     * The Kotlin class's simple name is used as both the filter id and title, so renaming a
     * subclass changes the filter shown to users and the name that getColorsFromFilterName must
     * match.
     */
    private val filterName: String
        get() = this::class.java.simpleName

    private fun toFilter(): Filter =
        Filter(filterName, null, filterName, 10)

    abstract val colors: List<String>

    companion object {

        private val isEnglishStore: Boolean
            get() = ShopifyStoreRepository.isUrbanPlanetEnglishStore

        private val isFrenchStore: Boolean
            get() = ShopifyStoreRepository.isUrbanPlanetFrenchStore

        val currentStoreFilters: List<Filter>
            get() = currentStoreColorFilters
                .map(UrbanPlanetColorFilter::toFilter)

        // The match ignores case; an unknown name or a store that is neither English nor French
        // yields an empty list.
        fun getColorsFromFilterName(filterName: String): List<String> =
            currentStoreColorFilters
                .find { it.filterName.equals(filterName, ignoreCase = true) }
                ?.colors
                .orEmpty()

        // Only object subclasses are kept; non-object subclasses have no objectInstance and are
        // dropped. The list is rebuilt by reflection on every read.
        private val currentStoreColorFilters: List<UrbanPlanetColorFilter>
            get() = when {
                // English is checked first, so a store flagged as both gets English filters.
                isEnglishStore -> UrbanPlanetEnglishColorFilter::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }

                isFrenchStore -> UrbanPlanetFrenchColorFilter::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }

                else -> emptyList()
            }
    }
}
