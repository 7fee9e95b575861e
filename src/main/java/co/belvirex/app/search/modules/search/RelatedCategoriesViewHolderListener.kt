/*
 * Receives a tapped related category along with its list position.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.models.RelatedCategory

interface RelatedCategoriesViewHolderListener {
    fun onRelatedCategoryClick(item: RelatedCategory, position: Int)
}
