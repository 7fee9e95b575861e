/*
 * Binds one favorite product in a cart's add-favorites list and draws it through ProductViewHolder
 * using this layout's views and card ratio. bind stores the item, has the base class set up its
 * variant, then shows the selection. A checked item gets a black card stroke and a pulsing
 * checkmark; otherwise the stroke is transparent and the checkmark is hidden. A tap passes the
 * last bound item to the listener.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.utilities.extensions.kotlin.orFalse

import co.belvirex.app.cart.databinding.ItemAddFavoriteToCartBinding

import com.bumptech.glide.RequestManager

class AddFavoriteToCartViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val addFavoriteToCartListener: AddFavoriteToCartListener,
    view: View = parent.inflate(R.layout.item_add_favorite_to_cart)
): ProductViewHolder(glideManager, view) {
    /**
     * A new map is built on every read, so readers get this holder's binding views under these
     * fixed keys.
     */
    override val viewsList: Map<String, View> get() = mutableMapOf(
        "itemPrice" to binding.itemPrice,
        "itemName" to binding.itemName,
        "image" to binding.image,
        "soldOut" to binding.soldOut,
        "promoBannerImageOverlay" to binding.promoBannerImageOverlay,
    )

    override val cardDimenRatio = "H,168:252"

    /**
     * Last bound item. It stays null until bind is called, and a null bind clears it without
     * touching the variant views.
     */
    private var item: AddFavoriteToCartViewItem? = null

    private fun setItem(value: AddFavoriteToCartViewItem?) {
        item = value
        value?.let {
            setupVariantView(
                it.productWithVariantId.product,
                it.productWithVariantId.variantId
            )
        }
    }

    private val binding = ItemAddFavoriteToCartBinding.bind(view)

    init {
        // With no item bound, the tap does nothing.
        itemView.setSafeOnClickListener {
            item?.also { addFavoriteToCartListener.onItemClicked(it) }
        }
    }

    fun bind(addFavoriteToCartViewItem: AddFavoriteToCartViewItem?) {
        setItem(addFavoriteToCartViewItem)
        // orFalse treats a null item as unchecked, so such rows take the else branch.
        binding.imageCard.strokeColor = if (item?.isChecked.orFalse()) {
            // The pulse runs on every bind of a checked item, including rebinds of the same row.
            animateCheckMark()
            ContextCompat.getColor(itemView.context, co.belvirex.app.R.color.black)
        } else {
            binding.checkmarkImageView.setVisible(false)
            ContextCompat.getColor(itemView.context, android.R.color.transparent)
        }
    }

    private fun animateCheckMark() {
        val scaleXUp = ObjectAnimator.ofFloat(
            binding.checkmarkImageView,
            View.SCALE_X,
            ANIMATION_SIZE_FROM,
            ANIMATION_SIZE_TO
        ).apply {
            duration = ANIMATION_DURATION
            // One repeat in REVERSE mode grows the checkmark from 1x to 1.5x over 200 ms and then
            // shrinks it back to 1x, so each axis runs 400 ms.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }
        val scaleYUp = ObjectAnimator.ofFloat(
            binding.checkmarkImageView,
            View.SCALE_Y,
            ANIMATION_SIZE_FROM,
            ANIMATION_SIZE_TO
        ).apply {
            duration = ANIMATION_DURATION
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }

        AnimatorSet().apply {
            play(scaleXUp).with(scaleYUp)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The checkmark is shown only as the pulse begins, undoing the hide applied by
                    // an unchecked bind.
                    binding.checkmarkImageView.setVisible(true)
                }
            })
            start()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val ANIMATION_SIZE_FROM = 1f
        private const val ANIMATION_SIZE_TO = 1.5f
    }
}
