/*
 * Shows each ShippingSelection as a row with its icon, title and subtitle, all read from resource
 * ids on the option.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import co.belvirex.app.R
import co.belvirex.commonui.databinding.ItemShippingOptionBinding
import co.belvirex.commonui.enums.ShippingSelection

class ShippingOptionsAdapter(
    context: Context,
    private val shippingOptions: Array<ShippingSelection>
) : ArrayAdapter<ShippingSelection>(context, 0, shippingOptions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val option = shippingOptions[position]
        var view = convertView

        // A recycled convertView is reused as is; only a missing one is inflated, with
        // attachToRoot false because the caller adds the returned view itself.
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.item_shipping_option, parent, false)
        }

        // Cannot be null here, since the branch above fills it.
        val binding = ItemShippingOptionBinding.bind(view!!)

        binding.shippingIcon.setImageResource(option.imageResource)
        binding.shippingTitleLabel.setText(context.getString(option.titleResource))
        binding.shippingSubtitleLabel.setText(context.getString(option.messageResource))

        return view
    }
}
