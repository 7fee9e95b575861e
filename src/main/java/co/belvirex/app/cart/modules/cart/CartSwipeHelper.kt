/*
 * Builds the swipe buttons for one cart row. Product and gift-with-purchase rows get a delete
 * button, then a favorite toggle if showFavoriteSwipeButton is set; other view types get no
 * buttons. The delete button is always added before the favorite toggle.
 */
package co.belvirex.app.cart.modules.cart

import android.content.res.ColorStateList
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.commonui.customviews.SwipeButton
import co.belvirex.commonui.helpers.SwipeHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

class CartSwipeHelper(
    private val fragment: CartFragment,
    private val showFavoriteSwipeButton: Boolean,
    activity: FragmentActivity,
    view: RecyclerView,
    swipeWidth: Float
) : SwipeHelper(activity, view, swipeWidth) {
    override fun instantiateSwipeButton(
        viewHolder: RecyclerView.ViewHolder,
        buffer: MutableList<SwipeButton>
    ) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
        // removed. getOrNull then yields null, so the favorite icon falls back to the unfilled
        // state.
        val position = viewHolder.bindingAdapterPosition

        val viewType = viewHolder.itemViewType
        // View types are matched against enum ordinals, so the adapter must report CartAdapterEnum
        // ordinals as its item view types.
        if (viewType == CartAdapterEnum.PRODUCT.ordinal || viewType == CartAdapterEnum.GWP_ITEM.ordinal) {

            // items() may be null, and a position past the end also gives null. Either way the
            // delete button is still added.
            val item = (fragment.adapter.items())?.getOrNull(position)

            buffer.add(
                SwipeButton(
                    context = fragment.requireContext(),
                    iconResId = R.drawable.ic_delete_nominal,
                    colors =  fragment.themeV2Colors,
                    action = SwipeButtonClickAction(fragment)
                )
            )

            if(showFavoriteSwipeButton) {
                // A null flag counts as not favorited. For example, a GWP item with isFavorited =
                // null shows ic_heart_line with the primary icon tint.
                val isFavorited = when(item) {
                    is CartViewItem.Product -> { item.cartItem.isFavorited.orFalse() }
                    is CartViewItem.GWPItem -> { item.cartItem.isFavorited.orFalse() }
                    else -> false
                }

                buffer.add(
                    SwipeButton(
                        context = fragment.requireContext(),
                        iconResId = if (isFavorited) R.drawable.ic_heart_solid else R.drawable.ic_heart_line,
                        colors =  fragment.themeV2Colors,
                        tintColor =
                        if(isFavorited) ColorStateList.valueOf(fragment.themeV2Colors.favoritesColor(fragment.requireContext()))
                        else ColorStateList.valueOf(fragment.themeV2Colors.iconsPrimaryColor(fragment.requireContext())),
                        action = SwipeFavoriteClickAction(fragment)
                    )
                )
            }
        }
    }
}
