/*
 * Exposes an adapter's related categories as one readable, replaceable list.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.models.RelatedCategory

interface RelatedCategoriesAdapterInterface {
    var list: List<RelatedCategory>
}
