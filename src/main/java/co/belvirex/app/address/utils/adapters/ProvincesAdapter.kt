/*
 * Shows each name in a platform single-line list row. Submitted lists are diffed by ProvinceDiff,
 * and each bind fits the row's click handler to the name it now shows.
 */
package co.belvirex.app.address.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.address.utils.listeners.ProvinceClickListener

/** The province names, one a row; a tap tells [listener] the name. */
internal class ProvincesAdapter(
    private val listener: ProvinceClickListener
) : ListAdapter<String, ProvincesAdapter.ProvinceViewHolder>(ProvinceDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProvinceViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        val province = getItem(position)
        holder.textView.text = province
        // Set at every bind, so a recycled row reports its current name, not the one it showed
        // before.
        holder.textView.setOnClickListener { listener.onProvinceClicked(province) }
    }

    class ProvinceViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private object ProvinceDiff : DiffUtil.ItemCallback<String>() {
        /**
         * A name is its own identity, so both checks compare strings; a changed name counts as a
         * removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
