/*
 * Shows a list of related categories in a RecyclerView. Assigning list attaches this adapter to
 * the given view. Each row is inflated from ItemRelatedCategoriesBinding and filled by
 * RelatedCategoriesViewHolder, which forwards clicks to the shared listener.
 */
package co.belvirex.app.search.modules.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.search.databinding.ItemRelatedCategoriesBinding
import co.belvirex.commondomain.models.RelatedCategory

/**
 * [RelatedCategoriesAdapterInterface] implemented class
 * @param recyclerView [RecyclerView] to set adapter to
 * @param listener [RelatedCategoriesViewHolderListener] which is passed directly to [RelatedCategoriesViewHolder]
 */
class RelatedCategoriesAdapter(
    private val recyclerView: RecyclerView,
    private val listener: RelatedCategoriesViewHolderListener
) : RecyclerView.Adapter<RelatedCategoriesViewHolder>(), RelatedCategoriesAdapterInterface {

    override var list: List<RelatedCategory> = emptyList()
        set(value) {
            // No notify call is made here. Setting the adapter again is what makes the
            // RecyclerView lay out afresh, and that layout runs after this setter has stored the
            // new list.
            recyclerView.adapter = this
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedCategoriesViewHolder {
        val binding = ItemRelatedCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedCategoriesViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RelatedCategoriesViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
