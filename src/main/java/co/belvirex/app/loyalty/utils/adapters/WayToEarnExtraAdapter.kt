/*
 * Adapter over a mutable list of WayToEarnExtra rows. bind replaces everything, while addItems and
 * dropLastItems grow or shrink the tail and send range notifications. Each holder receives the
 * click listener and reports a URL to it.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.utils.viewholders.WayToEarnExtraViewHolder
import co.belvirex.commondomain.models.WayToEarnExtra

class WayToEarnExtraAdapter(
    private val itemClickListener: (url: String) -> Unit
) : RecyclerView.Adapter<WayToEarnExtraViewHolder>() {

    private val items = mutableListOf<WayToEarnExtra>()

    fun bind(waysToEarnExtra: List<WayToEarnExtra>) {
        items.clear()
        items.addAll(waysToEarnExtra)
        notifyDataSetChanged()
    }

    fun addItems(waysToEarnExtra: List<WayToEarnExtra>) {
        val start = items.size
        items.addAll(waysToEarnExtra)
        notifyItemRangeInserted(start, waysToEarnExtra.size)
    }

    fun dropLastItems(count: Int) {
        val dropped = count.coerceAtMost(items.size)
        repeat(dropped) { items.removeAt(items.lastIndex) }
        // Example: with 5 items and count 3, indices 4, 3 and 2 are removed and the removal is
        // announced at position 2 for 3 rows. With count 10, all 5 rows are removed and announced
        // from position 0.
        notifyItemRangeRemoved(items.size, dropped)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WayToEarnExtraViewHolder(parent, itemClickListener)

    override fun onBindViewHolder(holder: WayToEarnExtraViewHolder, position: Int) {
        holder.wayToEarnExtra = items[position]
    }

    override fun getItemCount() = items.size
}
