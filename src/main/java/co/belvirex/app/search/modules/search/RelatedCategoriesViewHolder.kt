/*
 * Binds one related category to its row, putting its title in the text view and reporting clicks
 * on the row.
 */
package co.belvirex.app.search.modules.search

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.search.databinding.ItemRelatedCategoriesBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.RelatedCategory

class RelatedCategoriesViewHolder(
    private val binding: ItemRelatedCategoriesBinding,
    private val listener: RelatedCategoriesViewHolderListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RelatedCategory) {
        binding.tvCategory.text = item.title
        // adapterPosition is read when the click happens, not at bind time, so it reflects the
        // row's current place.
        itemView.setSafeOnClickListener { listener.onRelatedCategoryClick(item, adapterPosition) }
    }
}
