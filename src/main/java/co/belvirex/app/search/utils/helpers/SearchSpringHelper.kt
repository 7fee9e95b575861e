/*
 * Finds the integration in the settings, builds the Retrofit service for it, and turns filters
 * into query maps. integration is read again from the settings on every access. service is built
 * once, on first access, so its base URL is fixed by whichever integration is enabled at that
 * moment. buildCategoriesFiltersMap splits each tag on '&' and then on the first '=', and groups
 * the values by key. For example, the tags "color=Red&size=M" and "color=Blue" give
 * {"filter.color": ["Red", "Blue"], "filter.size": ["M"]}. A piece with no '=' uses the whole
 * piece as both key and value.
 */
package co.belvirex.app.search.utils.helpers

import co.belvirex.app.BuildConfig
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.commondomain.settings.FilterCategory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The enabled SearchSpring integration and its service at https://<siteId>.a.searchspring.io/ (or at
 * BuildConfig.SEARCHSPRING_URL when set).
 */
object SearchSpringHelper : SearchSpringHelperInterface {

    /**
     * Takes the first integration of this type whose enabled is exactly true. Null enabled flags
     * are skipped, and with no match the result is null.
     */
    val integration: SearchSpringIntegration?
        get() = IntegrationHelper.integrationsFromSettings.filterIsInstance<SearchSpringIntegration>().firstOrNull { it.enabled == true }

    /**
     * Built lazily and kept for the life of the object, so later changes to the integration's
     * siteId never reach it.
     */
    override val service: SearchSpringService by lazy {
        // A non-null BuildConfig URL wins over the site-id host. Retrofit requires the base URL to
        // end with '/', which the fallback does.
        Retrofit.Builder()
            .baseUrl(BuildConfig.SEARCHSPRING_URL ?: "https://${integration?.siteId}.a.searchspring.io/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SearchSpringService::class.java)
    }

    /** The settings' extra filters as filter.<key>=<value>. */
    fun buildCustomFiltersMap(filters: Map<String, String>?): Map<String, String> =
        filters.orEmpty().map { (key, value) -> "filter.$key" to value }.toMap()

    /** The selected filters by query key: each filter's tag is "<field>=<value>" (or a low/high pair). */
    fun buildCategoriesFiltersMap(filterCategories: List<FilterCategory>?): Map<String, List<String>> =
        filterCategories.orEmpty()
            .flatMap { category -> category.filters.flatMap { it.tag.split('&') } }
            .map { it.substringBefore('=') to it.substringAfter('=') }
            .groupBy({ "filter.${it.first}" }, { it.second })
}
