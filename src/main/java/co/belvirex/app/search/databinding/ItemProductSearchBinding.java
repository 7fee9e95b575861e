/*
 * Gives typed access to the product search item layout: a ConstraintLayout root with a card, a
 * name text, a price text and an image. inflate always ends in bind. bind looks up the four
 * children in order and builds the binding only if all exist. The root is cast to
 * ConstraintLayout, so a layout whose root has another type fails with ClassCastException.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;

public final class ItemProductSearchBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type and not LinearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView itemPriceTextView;

  @NonNull
  public final ImageView productImageImageView;

  private ItemProductSearchBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull TextView itemNameTextView, @NonNull TextView itemPriceTextView, @NonNull ImageView productImageImageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemNameTextView = itemNameTextView;
    this.itemPriceTextView = itemPriceTextView;
    this.productImageImageView = productImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching is done by hand so bind gets the
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being tried, so the first null reports that view. For example, a layout
    // without a price text reports itemPriceTextView, not a later view.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.itemPriceTextView;
      TextView itemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTextView == null) {
        break missingId;
      }

      id = R.id.productImageImageView;
      ImageView productImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageImageView == null) {
        break missingId;
      }

      // This is reached only when all four lookups found views, so no field is ever null.
      return new ItemProductSearchBinding((ConstraintLayout) rootView, cardView, itemNameTextView, itemPriceTextView, productImageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
