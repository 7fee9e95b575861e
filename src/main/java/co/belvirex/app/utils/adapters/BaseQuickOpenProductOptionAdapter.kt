/*
 * Shows a quick open product's options as a list in which each row holds its own nested list of
 * values. setProductOptions replaces the whole list and redraws it. Binding a row creates a fresh
 * adapter for that option's values. A tap on a value calls the view model with the option's name
 * and the value's name, and the second handler passed to each value holder does nothing.
 */
package co.belvirex.app.utils.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.viewholders.ProductOptionValueViewHolder
import co.belvirex.commonandroid.extensions.view.inflate

/**
 * The options of a quick open product, one row each: the option's name and its values. Choosing
 * a value goes to the view model; an unavailable value can't be chosen.
 */
class BaseQuickOpenProductOptionAdapter(
    private val viewModel: BaseQuickOpenProductViewModel
) : RecyclerView.Adapter<BaseQuickOpenProductOptionAdapter.OptionViewHolder>() {

    private var productOptions: List<QuickOpenProductOptionViewItem> = emptyList()

    fun setProductOptions(productOptions: List<QuickOpenProductOptionViewItem>) {
        this.productOptions = productOptions
        // Redraws every row, because no difference between the old and new lists is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(parent.inflate(R.layout.item_quick_open_product_option))

    /**
     * Binds each row to its option, which builds that row's nested value adapter.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) = holder.bind(productOptions[position])

    override fun getItemCount() = productOptions.size

    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * requireViewById throws when the layout lacks the id, so item_quick_open_product_option
         * must contain both views.
         */
        private val optionName: TextView = view.requireViewById(R.id.optionName)
        private val optionValues: RecyclerView = view.requireViewById(R.id.optionValuesRecyclerView)

        fun bind(option: QuickOpenProductOptionViewItem) {
            optionName.text = option.name
            // Creates a new adapter on every bind. When a recycled row is bound to another option,
            // it shows that option's values rather than the previous ones.
            optionValues.adapter = object : RecyclerView.Adapter<ProductOptionValueViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductOptionValueViewHolder(parent)

                override fun onBindViewHolder(holder: ProductOptionValueViewHolder, position: Int) =
                    holder.bind(
                        option.values[position],
                        { value: QuickOpenProductOptionValueViewItem -> viewModel.onOptionValueSelected(option.name, value.name) },
                        { }
                    )

                // The value count comes from the option captured in this bind.
                override fun getItemCount() = option.values.size
            }
        }
    }
}
