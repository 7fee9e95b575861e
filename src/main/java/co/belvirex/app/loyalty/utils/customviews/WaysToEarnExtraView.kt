/*
 * A card listing ways to earn extra that shows the first two entries and lets the user expand to
 * the rest and collapse again. setWaysToEarnExtra stores the item click listener, binds the first
 * slice to the adapter and, if entries remain, shows and wires the toggle. Each toggle flips
 * isExpanded, rewrites the action label, then appends or trims the remaining entries in the
 * adapter. Item clicks reach the adapter and are forwarded to whichever listener is current.
 */
package co.belvirex.app.loyalty.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import co.belvirex.app.R
import co.belvirex.app.loyalty.databinding.ViewWaysToEarnExtraBinding
import co.belvirex.app.loyalty.utils.adapters.WayToEarnExtraAdapter
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.models.WayToEarnExtra

class WaysToEarnExtraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    private val binding = ViewWaysToEarnExtraBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The lambda reads itemClickListener when an item is clicked, so it uses the listener set
     * later by setWaysToEarnExtra and not the null it starts with.
     */
    private val adapter = WayToEarnExtraAdapter { itemClickListener?.invoke(it) }
    private var itemClickListener: ((String) -> Unit)? = null
    private val limitNotToExpand: Int = 2
    private var isExpanded: Boolean = false
    private var firstItems: List<WayToEarnExtra> = listOf()
    private var expandedItems: List<WayToEarnExtra> = listOf()

    init {
        setupView()
    }

    fun setWaysToEarnExtra(waysToEarnExtra: List<WayToEarnExtra>, itemClickListener: (String) -> Unit) {
        this.itemClickListener = itemClickListener

        // take(2) returns the whole list when it has two or fewer entries; with five entries it
        // keeps the first two.
        firstItems = waysToEarnExtra.take(limitNotToExpand)
        adapter.bind(firstItems)

        setupExpandable(waysToEarnExtra)
    }

    private fun setupView() {
        binding.recyclerView.adapter = adapter
        // Sets the collapsed label at construction, since isExpanded starts false.
        updateExpandActionText()
    }

    private fun setupExpandable(waysToEarnExtra: List<WayToEarnExtra>) {
        // With five entries this leaves three; with two or fewer it is empty, and the divider and
        // toggle are not made visible here.
        expandedItems = waysToEarnExtra.drop(limitNotToExpand)
        if (expandedItems.isNotEmpty()) {
            binding.dividerView.visible()
            binding.expandActionTextView.visible()

            binding.expandActionTextView.setOnClickListener {
                isExpanded = !isExpanded
                updateExpandActionText()
                updateExpandedItems()
            }

            updateExpandActionText()
        }
    }

    private fun updateExpandedItems() {
        if (isExpanded) {
            adapter.addItems(expandedItems)
        } else {
            // Drops expandedItems.size items from the end; with five items this removes three of
            // the five shown, leaving two.
            adapter.dropLastItems(expandedItems.size)
        }
    }

    private fun updateExpandActionText() {
        binding.expandActionTextView.text = HtmlCompat.fromHtml(
            resources.getString(
                if (isExpanded)
                    R.string.loyalty_close_underlined
                else R.string.loyalty_view_more_underlined
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
