/*
 * Gives typed access to the sort option item layout: a LinearLayout root with a divider, a
 * selected marker image and a title text. inflate ends in bind. bind looks up the three children
 * in order and throws on the first one missing, so a binding never holds a null field.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;

public final class ItemSortSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView selectedMarker;

  @NonNull
  public final TextView sortTitle;

  private ItemSortSearchBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView selectedMarker, @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectedMarker = selectedMarker;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added by hand if asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sort_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortSearchBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its search, so breaking out on a null lets the throw name exactly
    // the first view not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selectedMarker;
      ImageView selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      return new ItemSortSearchBinding((LinearLayout) rootView, divider, selectedMarker, sortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
