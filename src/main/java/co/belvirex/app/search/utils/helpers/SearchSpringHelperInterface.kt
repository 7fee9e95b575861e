/*
 * Lets callers take the search service through this type instead of through the SearchSpringHelper
 * object itself.
 */
package co.belvirex.app.search.utils.helpers

import co.belvirex.app.search.utils.apiservices.SearchSpringService

interface SearchSpringHelperInterface {
    val service: SearchSpringService
}
