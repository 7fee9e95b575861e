/*
 * Shows one account menu entry in a RecyclerView row and reports taps on that row to the listener.
 * The row layout is inflated from the parent by default. bind stores the item, and its setter
 * configures the icon button. The click handler, registered once in init, reads the stored item
 * when the tap happens.
 */
package co.belvirex.app.account.utils.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.account.R
import co.belvirex.app.account.databinding.ItemAccountMenuBinding
import co.belvirex.app.account.utils.listeners.AccountMenuListener
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.pokos.themes.NavItemConfig

class AccountMenuViewHolder(
    parent: ViewGroup,
    private val listener: AccountMenuListener,
    view: View = parent.inflate(R.layout.item_account_menu)
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemAccountMenuBinding.bind(view)

    init {
        itemView.setSafeOnClickListener {
            // Taps that arrive before any bind call find a null item and are ignored.
            accountMenuItem?.let {
                listener.onAccountMenuOptionClicked(it)
            }
        }
    }

    private var accountMenuItem: NavItemConfig.NavItemIcon? = null
        set(value) {
            field = value
            value?.let {
                binding.iconButton.setup(it)
            }
        }

    fun bind(accountMenuItem: NavItemConfig.NavItemIcon) {
        this.accountMenuItem = accountMenuItem
    }
}
