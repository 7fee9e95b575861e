/*
 * Shows one text entry of the main menu, made of a title and an optional icon tinted with the
 * merchant icon color. Taps on the whole row go to the listener along with the bound holder.
 */
package co.belvirex.app.utils.viewholders

import android.view.ViewGroup

import co.belvirex.app.R
import co.belvirex.app.databinding.TextItemMenuBinding
import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.utils.listeners.MainMenuItemClickListener
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.setColor
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * ViewHolder for text menu items.
 */
class TextMenuViewHolder(
    parent: ViewGroup,
    private val listener: MainMenuItemClickListener
) : MainMenuViewHolder(parent.inflate(R.layout.text_item_menu)) {

    private val binding = TextItemMenuBinding.bind(itemView)

    /**
     * Only MenuItemHolder.Text with a non-null menuEntry updates the title and icon. Any other
     * holder keeps the previous content but still gets a click listener.
     */
    override fun bind(menuItemHolder: MenuItemHolder) {

        (menuItemHolder as? MenuItemHolder.Text)?.let {
            it.menuEntry?.let { menuEntry ->
                setupMenuEntry(menuEntry)
            }
        }

        setupClickListener(menuItemHolder)
    }

    private fun setupMenuEntry(entry: MenuEntry) {
        with(itemView) {
            val screen = entry.screen
            binding.titleTextView.text = screen.label

            // A missing icon clears the drawable, so a recycled row drops the previous entry's
            // icon.
            screen.icon?.let {
                binding.iconImageView.setImageResource(it)
            } ?: binding.iconImageView.setImageDrawable(null)

            // The theme icon string tints the icon through setColor, and it colors the title only
            // when asColor can parse it.
            BelvirexConfiguration.merchantThemeIcon?.let { color ->
                binding.iconImageView.setColor(color)
                color.asColor?.let { iconColor ->
                    binding.titleTextView.setTextColor(iconColor)
                }
            }
        }
    }

    private fun setupClickListener(menuItemHolder: MenuItemHolder) {
        // The listener is replaced on each bind, so it reports the holder from the latest bind.
        itemView.setSafeOnClickListener {
            listener.onMainMenuItemClicked(menuItemHolder)
        }

    }
}
