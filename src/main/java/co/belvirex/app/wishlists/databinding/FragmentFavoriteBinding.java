/*
 * Holds typed references to the views of the favourites layout. inflate builds the view tree and
 * passes it to bind, which looks up six required children by id in a fixed order. Once all six are
 * found, bind returns a binding over the root. A missing child stops the lookup at the first
 * absent id, and the error names that id's resource.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

/**
 * Typed handle to the views of the fragment_favorite layout; bind either returns an instance with
 * every field set or throws.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView favoriteItemsCount;

  @NonNull
  public final LinearLayout favoritesEmptyStateView;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final TextView noResultsDescriptionLabel;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout wishItemsLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView favoriteItemsCount, @NonNull LinearLayout favoritesEmptyStateView,
      @NonNull RecyclerView favoritesRecyclerView, @NonNull TextView noResultsDescriptionLabel,
      @NonNull ProgressBar progressIndicator, @NonNull LinearLayout wishItemsLayout) {
    this.rootView = rootView;
    this.favoriteItemsCount = favoriteItemsCount;
    this.favoritesEmptyStateView = favoritesEmptyStateView;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.noResultsDescriptionLabel = noResultsDescriptionLabel;
    this.progressIndicator = progressIndicator;
    this.wishItemsLayout = wishItemsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent serves only for layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below without
    // nesting the checks.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the id.
      id = R.id.favoriteItemsCount;
      TextView favoriteItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemsCount == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyStateView;
      LinearLayout favoritesEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyStateView == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.noResultsDescriptionLabel;
      TextView noResultsDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // In the layout this id is written wish_items_layout, while the field uses the camel-case
      // name wishItemsLayout.
      id = R.id.wish_items_layout;
      LinearLayout wishItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishItemsLayout == null) {
        break missingId;
      }

      // Casting the root to FrameLayout assumes the layout's root element is a FrameLayout;
      // otherwise this line throws ClassCastException.
      return new FragmentFavoriteBinding((FrameLayout) rootView, favoriteItemsCount,
          favoritesEmptyStateView, favoritesRecyclerView, noResultsDescriptionLabel,
          progressIndicator, wishItemsLayout);
    }
    // getResourceName gives the missing id's full name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that catch only other exception
    // types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
