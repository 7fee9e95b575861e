/*
 * Holds direct references to the product row's child views so callers can fill them without
 * looking up ids. inflate builds the layout and hands its root to bind. bind finds each required
 * child by id and builds the holder around the root only when all nine are present. A missing view
 * stops construction with a NullPointerException that names the first id not found.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addItemCount;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton decreaseItemCount;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemDiscount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemVariant;

  @NonNull
  public final TextView subscriptionView;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addItemCount, @NonNull TextView count, @NonNull ImageButton decreaseItemCount, @NonNull ImageView image, @NonNull TextView itemDiscount, @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemVariant, @NonNull TextView subscriptionView) {
    this.rootView = rootView;
    this.addItemCount = addItemCount;
    this.count = count;
    this.decreaseItemCount = decreaseItemCount;
    this.image = image;
    this.itemDiscount = itemDiscount;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemVariant = itemVariant;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the parent still supplies layout params
    // while the addView below does the attaching; this way bind receives the row's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before searching, so a break out of this block leaves id
    // holding the first view not found. Checks run in field order: if count and image are both
    // missing, the message names count.
    missingId: {
      id = R.id.addItemCount;
      ImageButton addItemCount = ViewBindings.findChildViewById(rootView, id);
      if (addItemCount == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.decreaseItemCount;
      ImageButton decreaseItemCount = ViewBindings.findChildViewById(rootView, id);
      if (decreaseItemCount == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemDiscount;
      TextView itemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscount == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemVariant;
      TextView itemVariant = ViewBindings.findChildViewById(rootView, id);
      if (itemVariant == null) {
        break missingId;
      }

      id = R.id.subscriptionView;
      TextView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemProductBinding((ConstraintLayout) rootView, addItemCount, count, decreaseItemCount, image, itemDiscount, itemName, itemPrice, itemVariant, subscriptionView);
    }
    // Turns the numeric id into its resource name so the exception names the view as it appears in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
