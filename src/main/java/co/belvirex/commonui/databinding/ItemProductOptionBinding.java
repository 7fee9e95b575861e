/*
 * Binds the product option layout, whose root is itself the card. The inflate overloads create the
 * tree and hand its root to bind. bind takes the card by cast and looks up the title and the
 * unavailable marker among its children. When either is absent, bind throws instead of returning a
 * partial binding.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.commonui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for one product option value; the root is the card.
 */
public final class ItemProductOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, kept as its own field so the card can be reached by the name used
   * in the layout.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final View unavailableOptionView;

  private ItemProductOptionBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView, @NonNull TextView filterTitle, @NonNull View unavailableOptionView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.filterTitle = filterTitle;
    this.unavailableOptionView = unavailableOptionView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent. Attaching with a true attachToParent calls addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the card, so it is taken by cast rather than found among its children. A wrong
      // root type throws ClassCastException here, before id is set, not the missing-view
      // exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Reached only if filterTitle was found, so when both are absent the message names
      // filterTitle.
      id = R.id.unavailableOptionView;
      View unavailableOptionView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableOptionView == null) {
        break missingId;
      }

      return new ItemProductOptionBinding((MaterialCardView) rootView, cardView, filterTitle, unavailableOptionView);
    }
    // For example, a card without the marker view gives a message ending in
    // id/unavailableOptionView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
