/*
 * Shows one way-to-earn entry in a row: assigning wayToEarnExtra stores it and binds its details
 * and reward text. The row is clickable only when the entry has a url, and a tap then passes that
 * url string to itemClickListener.
 */
package co.belvirex.app.loyalty.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemWayToEarnExtraBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.WayToEarnExtra

class WayToEarnExtraViewHolder(
    parent: ViewGroup,
    private val itemClickListener: (title: String) -> Unit
) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_way_to_earn_extra)) {

    var wayToEarnExtra: WayToEarnExtra? = null
        set(value) {
            field = value
            // Assigning null stores null but leaves the views showing whatever was bound before.
            value?.let { bind(value) }
        }

    private val binding = ItemWayToEarnExtraBinding.bind(itemView)

    private fun bind(wayToEarnExtra: WayToEarnExtra) {
        binding.apply {
            // Null details or reward text clear the existing text, so a recycled holder does not
            // show the previous item's.
            descriptionTextView.text = wayToEarnExtra.details
            titleTextView.text = wayToEarnExtra.rewardText

            // Without a url the listener is removed, so a recycled row cannot fire the previous
            // entry's click.
            wayToEarnExtra.url?.let {
                itemView.setSafeOnClickListener { itemClickListener.invoke(it) }
            } ?: run { itemView.setOnClickListener(null) }
        }
    }
}
