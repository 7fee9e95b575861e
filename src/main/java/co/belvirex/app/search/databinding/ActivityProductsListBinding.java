/*
 * Gives typed access to the product list screen's views, from its toolbar and search bar to its
 * two lists, its filter and sort controls, and its loading and error states. inflate builds the
 * layout and passes the root to bind. bind checks every required child in a fixed order and fails
 * on the first one that is absent. So any binding that exists has all fourteen fields set, and
 * callers never need null checks on them.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;
import co.belvirex.app.utils.customviews.CartIconView;
import co.belvirex.commonui.customviews.InlineSelectorPillView;
import co.belvirex.commonui.customviews.SearchBar;

public final class ActivityProductsListBinding implements ViewBinding {
  /**
   * This is the inflated root, which getRoot returns. It is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsCard;

  @NonNull
  public final InlineSelectorPillView activeFilters;

  @NonNull
  public final CartIconView cartIconView;

  @NonNull
  public final TextView errorState;

  @NonNull
  public final TextView errorStateSearch;

  @NonNull
  public final TextView filterBy;

  @NonNull
  public final Toolbar productListToolbar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the root itself, not a child. bind casts the root rather than looking it up, so this
   * field can never be the one reported missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvRelatedCategories;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView sortByTextView;

  /**
   * This is private and called only by bind after every lookup succeeded, which is what backs the
   * NonNull marks on the fields.
   */
  private ActivityProductsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionsCard, @NonNull InlineSelectorPillView activeFilters, @NonNull CartIconView cartIconView, @NonNull TextView errorState, @NonNull TextView errorStateSearch, @NonNull TextView filterBy, @NonNull Toolbar productListToolbar, @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvRelatedCategories, @NonNull SearchBar searchBar, @NonNull TextView sortByTextView) {
    this.rootView = rootView;
    this.actionsCard = actionsCard;
    this.activeFilters = activeFilters;
    this.cartIconView = cartIconView;
    this.errorState = errorState;
    this.errorStateSearch = errorStateSearch;
    this.filterBy = filterBy;
    this.productListToolbar = productListToolbar;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.rvRelatedCategories = rvRelatedCategories;
    this.searchBar = searchBar;
    this.sortByTextView = sortByTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until it is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root params sized for that parent, while
    // inflate still returns the root and not the parent. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this block. The code
    // after it then knows exactly which ID failed. If every lookup succeeds, the return inside the
    // block skips the throw.
    missingId: {
      id = R.id.actionsCard;
      LinearLayout actionsCard = ViewBindings.findChildViewById(rootView, id);
      if (actionsCard == null) {
        break missingId;
      }

      id = R.id.activeFilters;
      InlineSelectorPillView activeFilters = ViewBindings.findChildViewById(rootView, id);
      if (activeFilters == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.errorState;
      TextView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.errorStateSearch;
      TextView errorStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (errorStateSearch == null) {
        break missingId;
      }

      id = R.id.filterBy;
      TextView filterBy = ViewBindings.findChildViewById(rootView, id);
      if (filterBy == null) {
        break missingId;
      }

      id = R.id.productListToolbar;
      Toolbar productListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productListToolbar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own view is taken by a cast
      // instead. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rvRelatedCategories;
      RecyclerView rvRelatedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedCategories == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.sortByTextView;
      TextView sortByTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByTextView == null) {
        break missingId;
      }

      return new ActivityProductsListBinding((LinearLayout) rootView, actionsCard, activeFilters, cartIconView, errorState, errorStateSearch, filterBy, productListToolbar, progressIndicator, recyclerView, rootLayout, rvRelatedCategories, searchBar, sortByTextView);
    }
    // This runs only after a failed lookup. It turns the int ID into its package:type/entry
    // resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
