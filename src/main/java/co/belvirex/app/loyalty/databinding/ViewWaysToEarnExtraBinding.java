/*
 * Holds typed references to the views of the ways-to-earn section: a divider, an expand action
 * text and the RecyclerView listing its entries, all under a LinearLayout root. bind requires all
 * three before building the holder and throws with the first absent id, so no field is ever null.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.loyalty.R;

public final class ViewWaysToEarnExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so the divider element may be of any view class.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView expandActionTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewWaysToEarnExtraBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView,
      @NonNull TextView expandActionTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.expandActionTextView = expandActionTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaysToEarnExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; callers attach it themselves or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaysToEarnExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ways_to_earn_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaysToEarnExtraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking several of these views reports dividerView in the
      // error.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.expandActionTextView;
      TextView expandActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandActionTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The element with this id must be a RecyclerView or a subclass, or the assignment throws
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewWaysToEarnExtraBinding((LinearLayout) rootView, dividerView, expandActionTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
