/*
 * Typed access to the views of one add-favorite-to-cart row: an image in a card, a checkmark, a
 * name, a price, a promo overlay and a sold-out label. There is no inflate method, so the row view
 * comes in already inflated and bind only looks up its seven children in a fixed order. The first
 * missing child ends in a NullPointerException naming its id, and the root must be a
 * ConstraintLayout.
 */
package co.belvirex.app.cart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemAddFavoriteToCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmarkImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final TextView soldOut;

  /**
   * Private, so a binding exists only through bind, with all seven views present.
   */
  private ItemAddFavoriteToCartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmarkImageView, @NonNull ImageView image, @NonNull MaterialCardView imageCard, @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView promoBannerImageOverlay, @NonNull TextView soldOut) {
    this.rootView = rootView;
    this.checkmarkImageView = checkmarkImageView;
    this.image = image;
    this.imageCard = imageCard;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  /**
   * The row's root, the view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFavoriteToCartBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the child that was not found.
    int id;
    missingId: {
      // Lookups run in field order; for example, a row lacking both checkmarkImageView and soldOut
      // reports only checkmarkImageView.
      id = R.id.checkmarkImageView;
      ImageView checkmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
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

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      // Fails the cast when the given root is not a ConstraintLayout.
      return new ItemAddFavoriteToCartBinding((ConstraintLayout) rootView, checkmarkImageView, image, imageCard, itemName, itemPrice, promoBannerImageOverlay, soldOut);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
