/*
 * Binds the product gallery block to typed fields for its badges, pager indicator, image list,
 * favorite controls, promo label and shop-similar row. inflate creates the view tree from
 * item_block_gallery and delegates to bind. bind resolves twelve required children in a fixed
 * order and stops at the first one missing. The root ConstraintLayout is exposed twice, through
 * getRoot() and through the container field.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.commonui.customviews.FavoriteButton;

import com.google.android.material.card.MaterialCardView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemBlockGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView badgeBottom;

  @NonNull
  public final TextView badgeBottomTitle;

  @NonNull
  public final MaterialCardView badgeTop;

  @NonNull
  public final TextView badgeTopTitle;

  @NonNull
  public final ScrollingPagerIndicator circleIndicator;

  /**
   * This is the same object as rootView, not a separate child, so changes made through either one
   * affect the single root layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emptyPlaceholder;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final FrameLayout favoriteContainer;

  /**
   * Typed only as View, so no widget-specific API is available through this field.
   */
  @NonNull
  public final View favoritingNotAllowed;

  @NonNull
  public final TextView promoBannerLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout shopSimilarLayout;

  /**
   * Private, so instances only come from bind, which has confirmed every child exists before
   * calling this.
   */
  private ItemBlockGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBottom, @NonNull TextView badgeBottomTitle,
      @NonNull MaterialCardView badgeTop, @NonNull TextView badgeTopTitle,
      @NonNull ScrollingPagerIndicator circleIndicator, @NonNull ConstraintLayout container,
      @NonNull ImageView emptyPlaceholder, @NonNull FavoriteButton favoriteButton,
      @NonNull FrameLayout favoriteContainer, @NonNull View favoritingNotAllowed,
      @NonNull TextView promoBannerLabel, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout shopSimilarLayout) {
    this.rootView = rootView;
    this.badgeBottom = badgeBottom;
    this.badgeBottomTitle = badgeBottomTitle;
    this.badgeTop = badgeTop;
    this.badgeTopTitle = badgeTopTitle;
    this.circleIndicator = circleIndicator;
    this.container = container;
    this.emptyPlaceholder = emptyPlaceholder;
    this.favoriteButton = favoriteButton;
    this.favoriteContainer = favoriteContainer;
    this.favoritingNotAllowed = favoritingNotAllowed;
    this.promoBannerLabel = promoBannerLabel;
    this.recyclerView = recyclerView;
    this.shopSimilarLayout = shopSimilarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. If attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_block_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockGalleryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and after a break it names the first missing view.
    // The lookup order therefore decides which id is reported when several are absent: if badgeTop
    // and recyclerView are both missing, only badgeTop is named.
    int id;
    missingId: {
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

      id = R.id.circleIndicator;
      ScrollingPagerIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      // The root view itself is the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // findChildViewById searches only the children of rootView and can never match the root
      // itself. That is why container is taken from rootView directly above and needs no
      // missing-id check.
      id = R.id.emptyPlaceholder;
      ImageView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteContainer;
      FrameLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.favoritingNotAllowed;
      View favoritingNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (favoritingNotAllowed == null) {
        break missingId;
      }

      id = R.id.promoBannerLabel;
      TextView promoBannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shopSimilarLayout;
      LinearLayout shopSimilarLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopSimilarLayout == null) {
        break missingId;
      }

      // This cast repeats the container cast above, which would already have thrown
      // ClassCastException for a root of another type.
      return new ItemBlockGalleryBinding((ConstraintLayout) rootView, badgeBottom, badgeBottomTitle,
          badgeTop, badgeTopTitle, circleIndicator, container, emptyPlaceholder, favoriteButton,
          favoriteContainer, favoritingNotAllowed, promoBannerLabel, recyclerView, shopSimilarLayout
          );
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
