/*
 * Row with a single label that is optionally set from a string resource. Clicks on the label are
 * forwarded to the row itself.
 */
package co.belvirex.app.utils.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.databinding.ItemViewAllBinding

/**
 * Generic view holder for all 'view all' rows.
 */
open class ViewAllViewHolder(parent: ViewGroup, private val labelRes: Int? = null, view: View = parent.inflate(R.layout.item_view_all)) : RecyclerView.ViewHolder(view) {

    private val binding = ItemViewAllBinding.bind(view)

    init {
        // The label is set once at construction. With a null labelRes, the layout's own text
        // stays.
        labelRes?.let {
            binding.itemName.text = itemView.context.getString(labelRes)
        }
        // callOnClick runs whatever listener is set on itemView, so owners only handle row clicks.
        binding.itemName.setSafeOnClickListener {
            itemView.callOnClick()
        }
    }
}
