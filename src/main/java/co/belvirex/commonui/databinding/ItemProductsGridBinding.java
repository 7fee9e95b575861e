/*
 * Binds the views of the item_products_grid layout to typed fields under a ConstraintLayout root.
 * It extends the carousel item's set of views with a FavoriteButton, a quick-add label and a
 * vendor logo, for sixteen child views in all. Both inflate overloads route through bind. bind
 * resolves every child by ID in declaration order and either returns a fully populated binding or
 * throws a NullPointerException that names the first view it could not find.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.FavoriteButton;

import com.google.android.material.card.MaterialCardView;

/**
 * A ViewBinding created to sync with item_products_grid.xml
 */
public final class ItemProductsGridBinding implements ViewBinding {
  /**
   * Only exposed through getRoot(); bind fills it by casting whatever root view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final TextView badgeBelowTitle;

  @NonNull
  public final MaterialCardView badgeBottom;

  @NonNull
  public final TextView badgeBottomTitle;

  @NonNull
  public final MaterialCardView badgeTop;

  @NonNull
  public final TextView badgeTopTitle;

  @NonNull
  public final LinearLayout descriptionLayout;

  /**
   * A custom view type, so the layout element with this ID must be a FavoriteButton or binding
   * fails at the cast.
   */
  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final TextView quickAddLabel;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final ImageView vendorLogo;

  private ItemProductsGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull TextView badgeBelowTitle,
      @NonNull MaterialCardView badgeBottom, @NonNull TextView badgeBottomTitle,
      @NonNull MaterialCardView badgeTop, @NonNull TextView badgeTopTitle,
      @NonNull LinearLayout descriptionLayout, @NonNull FavoriteButton favoriteButton,
      @NonNull ImageView image, @NonNull CardView imageCard, @NonNull TextView itemName,
      @NonNull TextView itemPrice, @NonNull TextView promoBannerImageOverlay,
      @NonNull TextView quickAddLabel, @NonNull TextView soldOut, @NonNull ImageView vendorLogo) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowTitle = badgeBelowTitle;
    this.badgeBottom = badgeBottom;
    this.badgeBottomTitle = badgeBottomTitle;
    this.badgeTop = badgeTop;
    this.badgeTopTitle = badgeTopTitle;
    this.descriptionLayout = descriptionLayout;
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.imageCard = imageCard;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.quickAddLabel = quickAddLabel;
    this.soldOut = soldOut;
    this.vendorLogo = vendorLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout params nor attaches the inflated
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_products_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so a break leaves id pointing at the view that was
    // absent. Example: with the first seven views present and favoriteButton missing, the block
    // exits at the eighth check and the message names favoriteButton.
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

      id = R.id.badgeBottom;
      MaterialCardView badgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottom == null) {
        break missingId;
      }

      id = R.id.badgeBottomTitle;
      TextView badgeBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomTitle == null) {
        break missingId;
      }

      id = R.id.badgeTop;
      MaterialCardView badgeTop = ViewBindings.findChildViewById(rootView, id);
      if (badgeTop == null) {
        break missingId;
      }

      id = R.id.badgeTopTitle;
      TextView badgeTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopTitle == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      // findChildViewById is generic, so the result is cast to FavoriteButton at this assignment.
      // A view of another type with this ID throws ClassCastException rather than counting as
      // missing.
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.quickAddLabel;
      TextView quickAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickAddLabel == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      id = R.id.vendorLogo;
      ImageView vendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogo == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. The root must be a ConstraintLayout or the
      // cast throws.
      return new ItemProductsGridBinding((ConstraintLayout) rootView, badgeBelow, badgeBelowTitle,
          badgeBottom, badgeBottomTitle, badgeTop, badgeTopTitle, descriptionLayout, favoriteButton,
          image, imageCard, itemName, itemPrice, promoBannerImageOverlay, quickAddLabel, soldOut,
          vendorLogo);
    }
    // This code runs only when the labeled block was exited early. The resource name makes the
    // error readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
