/*
 * Fills a sort option list whose rows show the option name, a divider above every row but the
 * first, and a marker on the option at selectedIndex. Tapping a row reports its position and
 * option.
 */
package co.belvirex.app.search.utils.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ItemSortSearchBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.datamodel.models.sort.BaseSortOption

class SortSearchAdapter(
    context: Context,
    private val onItemSelected: (Int, BaseSortOption) -> Unit,
    private val items: List<BaseSortOption>,
) : ArrayAdapter<BaseSortOption>(
    context,
    R.layout.item_sort_search,
    R.id.sortTitle,
    items
) {

    var selectedIndex: Int = 0
        set(value) {
            field = value
            // Rebinds every row so the marker also moves off the old selection.
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = convertView ?: parent.inflate(R.layout.item_sort_search)
        val binding = ItemSortSearchBinding.bind(v)
        val item = items[position]

        binding.sortTitle.text = item.sortName
        binding.divider.setVisible(position != 0)
        // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned across rows.
        binding.selectedMarker.visibility = if (selectedIndex != position) View.INVISIBLE else View.VISIBLE

        v.setSafeOnClickListener { onItemSelected(position, item) }

        return v
    }
}
