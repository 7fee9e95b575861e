/*
 * Binds the views of the item_base_product_carousel_item layout to typed fields under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and hand its root to bind.
 * bind looks up each of the thirteen child views by ID in a fixed order and builds the binding
 * only if all of them are found. A missing view stops binding with a NullPointerException that
 * names the first absent ID, so every public field of a constructed binding refers to a view.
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

import com.google.android.material.card.MaterialCardView;

/**
 * A ViewBinding created to sync with item_base_product_carousel_item.xml
 */
public final class ItemBaseProductCarouselItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(). It is typed as ConstraintLayout because bind
   * casts the root to that type.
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
  public final TextView soldOut;

  private ItemBaseProductCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull TextView badgeBelowTitle,
      @NonNull MaterialCardView badgeBottom, @NonNull TextView badgeBottomTitle,
      @NonNull MaterialCardView badgeTop, @NonNull TextView badgeTopTitle,
      @NonNull LinearLayout descriptionLayout, @NonNull ImageView image,
      @NonNull CardView imageCard, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull TextView promoBannerImageOverlay, @NonNull TextView soldOut) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowTitle = badgeBelowTitle;
    this.badgeBottom = badgeBottom;
    this.badgeBottomTitle = badgeBottomTitle;
    this.badgeTop = badgeTop;
    this.badgeTopTitle = badgeTopTitle;
    this.descriptionLayout = descriptionLayout;
    this.image = image;
    this.imageCard = imageCard;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseProductCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseProductCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attach is false
    // because the next step attaches the view instead. When attachToParent is true the parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_base_product_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseProductCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before the lookup and breaks out if the view is
    // absent, so after a break id holds the first missing ID in this order. Example: if badgeBelow
    // is found but badgeBelowTitle is not, the block exits at the second check and the error names
    // badgeBelowTitle; the later views are never looked up.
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

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ItemBaseProductCarouselItemBinding((ConstraintLayout) rootView, badgeBelow,
          badgeBelowTitle, badgeBottom, badgeBottomTitle, badgeTop, badgeTopTitle, descriptionLayout,
          image, imageCard, itemName, itemPrice, promoBannerImageOverlay, soldOut);
    }
    // Runs only after a break from the block above, and turns the numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
