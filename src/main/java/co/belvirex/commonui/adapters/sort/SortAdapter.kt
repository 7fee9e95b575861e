/*
 * Backs a spinner of sort options: the closed spinner always shows a fixed sort label, while each
 * drop-down row shows its option's name, a divider above every row but the first, and a marker on
 * the row matching selectedIndex. Tapping a row passes its position and option to the callback,
 * then sends a back key press to the root view so the open drop-down can close. Setting
 * selectedIndex redraws the rows; the click handler never sets it itself.
 */
package co.belvirex.commonui.adapters.sort

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemSortBinding
import co.belvirex.commonui.databinding.SortByBinding
import co.belvirex.datamodel.models.sort.BaseSortOption

class SortAdapter(
    context: Context,
    private val onItemSelected: (position: Int, sortOption: BaseSortOption) -> Unit,
    private val items: List<BaseSortOption>,
) : ArrayAdapter<BaseSortOption>(
    context,
    R.layout.item_sort,
    items
) {
    /**
     * -1 matches no position, so no row shows the marker; notifying a data change re-runs
     * getDropDownView so the marker moves to the new row.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Position is ignored, so the collapsed spinner shows the same label whichever option is
     * chosen.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (convertView ?: parent.inflate(R.layout.sort_by)).apply {
            SortByBinding.bind(this).run {
                sortLabel.text = this@SortAdapter.context.getString(R.string.common_sort)
            }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return (convertView ?: parent?.inflate(R.layout.item_sort))?.apply {
            ItemSortBinding.bind(this).run {
                val sortOption = items[position]
                title.setText(sortOption.sortName)
                if (position == 0) {
                    divider.gone()
                } else {
                    divider.visible()
                }

                if (selectedIndex == position) {
                    selectedMarker.visible()
                } else {
                    selectedMarker.invisible()
                }

                // The listener is set again on every bind because a recycled convertView may now
                // stand for another position; each new listener captures the current position and
                // option.
                setSafeOnClickListener {
                    onItemSelected(position, sortOption)

                    // Dismiss the spinner if possible
                    parent?.let { dismissSpinner(it) }
                }
            }
        }
    }

    /**
     * Sends a complete back press, key down then key up, to the root view, the same route a
     * hardware back press would take to reach the open drop-down.
     */
    private fun dismissSpinner(parent: ViewGroup) {
        listOf(
            KeyEvent.ACTION_DOWN,
            KeyEvent.ACTION_UP
        ).forEach {
            parent.rootView.dispatchKeyEvent(
                KeyEvent(
                    it,
                    KeyEvent.KEYCODE_BACK
                )
            )
        }

    }
}
