package co.belvirex.app.utils.viewholders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonandroid.extensions.view.inflate

/**
 * A view holder whose row is inflated from the given layout into its parent.
 */
abstract class BaseViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : RecyclerView.ViewHolder(parent.inflate(layoutRes))
