/*
 * Gives typed access to the search screen's layout: toolbar and title, search bar, cart icon,
 * tabs, two recommendation pill rows, the barcode and photo search containers, the product list,
 * and its progress and empty states. Both inflate overloads funnel into bind. bind looks up every
 * required child in a fixed order and returns a binding only when none is missing, so every public
 * field is always set.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * This is the inflated root that getRoot returns, typed as LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout barcodeScannerLayout;

  @NonNull
  public final CartIconView cartIconView;

  @NonNull
  public final InlineSelectorPillView collectionsRecommendationsView;

  @NonNull
  public final FrameLayout photoSearchLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView searchEmptyStateView;

  @NonNull
  public final RecyclerView searchProductsRecyclerView;

  @NonNull
  public final InlineSelectorPillView searchRecommendationsView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * This is private, so bind is the sole way to build a binding, and only after all twelve lookups
   * succeed.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout barcodeScannerLayout, @NonNull CartIconView cartIconView, @NonNull InlineSelectorPillView collectionsRecommendationsView, @NonNull FrameLayout photoSearchLayout, @NonNull ProgressBar progressIndicator, @NonNull SearchBar searchBar, @NonNull TextView searchEmptyStateView, @NonNull RecyclerView searchProductsRecyclerView, @NonNull InlineSelectorPillView searchRecommendationsView, @NonNull Toolbar searchToolbar, @NonNull TabLayout tabLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barcodeScannerLayout = barcodeScannerLayout;
    this.cartIconView = cartIconView;
    this.collectionsRecommendationsView = collectionsRecommendationsView;
    this.photoSearchLayout = photoSearchLayout;
    this.progressIndicator = progressIndicator;
    this.searchBar = searchBar;
    this.searchEmptyStateView = searchEmptyStateView;
    this.searchProductsRecyclerView = searchProductsRecyclerView;
    this.searchRecommendationsView = searchRecommendationsView;
    this.searchToolbar = searchToolbar;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout_ attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for making layout params. Attaching is done here by hand so the
    // root, not the parent, reaches bind. attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any already inflated view whose children carry these IDs. A missing one throws
   * NullPointerException instead of returning a binding with empty fields.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and the first null breaks out. The throw after the block
    // then names exactly that view. If all lookups succeed, the return inside the block ends the
    // method.
    missingId: {
      id = R.id.barcodeScannerLayout;
      FrameLayout barcodeScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerLayout == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.collectionsRecommendationsView;
      InlineSelectorPillView collectionsRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecommendationsView == null) {
        break missingId;
      }

      id = R.id.photoSearchLayout;
      FrameLayout photoSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateView;
      TextView searchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateView == null) {
        break missingId;
      }

      id = R.id.searchProductsRecyclerView;
      RecyclerView searchProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchRecommendationsView;
      InlineSelectorPillView searchRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendationsView == null) {
        break missingId;
      }

      // The layout ID search_toolbar is spelled differently from the field searchToolbar. A change
      // to that ID has to be made here as well.
      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast at this point, so a root that is not a LinearLayout throws
      // ClassCastException even after every lookup passed.
      return new FragmentSearchBinding((LinearLayout) rootView, barcodeScannerLayout, cartIconView, collectionsRecommendationsView, photoSearchLayout, progressIndicator, searchBar, searchEmptyStateView, searchProductsRecyclerView, searchRecommendationsView, searchToolbar, tabLayout, titleTextView);
    }
    // This runs only after a failed lookup. It turns the int ID into its package:type/entry name
    // so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
