/*
 * Shows account menu items in a RecyclerView. Each row gets a view holder built around the one
 * shared listener, and binding hands it the item at that row's position.
 */
package co.belvirex.app.account.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.account.utils.listeners.AccountMenuListener
import co.belvirex.app.account.utils.viewholders.AccountMenuViewHolder
import co.belvirex.commondomain.pokos.themes.NavItemConfig

/**
 * An adapter used for displaying the available account menu options (e.g., My Orders, Wishlists, etc.)
 */
class AccountMenuAdapter(private val listener: AccountMenuListener) : RecyclerView.Adapter<AccountMenuViewHolder>() {
    var accountMenuItems: List<NavItemConfig.NavItemIcon> = emptyList()
        set(value) {
            field = value
            // Assigning a list redraws every row because no diff is computed. Changes made to the
            // list after assignment are not announced to the view.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = accountMenuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountMenuViewHolder {
        return AccountMenuViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: AccountMenuViewHolder, position: Int) {
        holder.bind(accountMenuItems[position])
    }

}
