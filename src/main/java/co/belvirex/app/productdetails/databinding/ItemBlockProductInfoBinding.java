/*
 * Binds the product info block, whose root is a ConstraintLayout, to typed fields for the badge
 * below the title, vendor logo, price, title, rating bar and rating count. bind checks seven
 * children in declaration order. It returns a binding only when all seven are present and
 * otherwise reports the first absent one by resource name. inflate is a thin wrapper that builds
 * the tree and calls bind.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemBlockProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final TextView badgeBelowTitle;

  @NonNull
  public final ImageView pdpVendorLogo;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView productTitleTextView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingCountTextView;

  /**
   * Private, so a binding with a null field cannot be built outside bind.
   */
  private ItemBlockProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull TextView badgeBelowTitle,
      @NonNull ImageView pdpVendorLogo, @NonNull TextView priceTextView,
      @NonNull TextView productTitleTextView, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingCountTextView) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowTitle = badgeBelowTitle;
    this.pdpVendorLogo = pdpVendorLogo;
    this.priceTextView = priceTextView;
    this.productTitleTextView = productTitleTextView;
    this.ratingBar = ratingBar;
    this.ratingCountTextView = ratingCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the view picks up the parent's layout params without
    // being attached. If attachToParent is true, parent must not be null or addView below fails.
    View root = inflater.inflate(R.layout.item_block_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductInfoBinding bind(@NonNull View rootView) {
    // If both pdpVendorLogo and ratingBar are missing, the break happens at pdpVendorLogo, the
    // third lookup, and only that id appears in the message.
    int id;
    missingId: {
      id = R.id.badgeBelow;
      MaterialCardView badgeBelow = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelow == null) {
        break missingId;
      }

      id = R.id.badgeBelowTitle;
      TextView badgeBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowTitle == null) {
        break missingId;
      }

      id = R.id.pdpVendorLogo;
      ImageView pdpVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (pdpVendorLogo == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productTitleTextView;
      TextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingCountTextView;
      TextView ratingCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up and must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemBlockProductInfoBinding((ConstraintLayout) rootView, badgeBelow,
          badgeBelowTitle, pdpVendorLogo, priceTextView, productTitleTextView, ratingBar,
          ratingCountTextView);
    }
    // Throwing instead of returning null keeps the @NonNull contract on bind, so callers never
    // receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
