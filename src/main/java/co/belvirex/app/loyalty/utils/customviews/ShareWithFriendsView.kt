/*
 * A card that inflates its share layout into itself, shows an optional description through bind,
 * and sends share-button taps to the callback that is set when the tap happens.
 */
package co.belvirex.app.loyalty.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import co.belvirex.app.loyalty.databinding.ViewShareWithFriendsBinding
import co.belvirex.app.utils.extensions.setDefaultRippleTint
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class ShareWithFriendsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CardView(context, attrs, defStyle) {

    private val binding = ViewShareWithFriendsBinding.inflate(LayoutInflater.from(context), this, true)

    var shareClickCallback: (() -> Unit)? = null

    init {
        setupView()
    }

    fun bind(description: String?) {
        binding.descriptionTextView.text = description
    }

    private fun setupView() {
        binding.shareButton.setDefaultRippleTint()
        // The callback is read at tap time, so it can be assigned after construction; while it is
        // null, taps do nothing.
        binding.shareButton.setSafeOnClickListener { shareClickCallback?.invoke() }
    }
}
