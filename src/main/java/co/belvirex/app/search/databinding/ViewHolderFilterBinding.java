/*
 * Gives typed access to the views of the view_holder_filter layout: the amount and name texts, and
 * the selected image in its selectedBox frame, all under a LinearLayout root. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up every view by id before any
 * binding exists, and it can also wrap a view inflated elsewhere.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;

public final class ViewHolderFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final FrameLayout selectedBox;

  /**
   * Private, so every binding comes from bind, after each view was found.
   */
  private ViewHolderFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull TextView name, @NonNull ImageView selected, @NonNull FrameLayout selectedBox) {
    this.rootView = rootView;
    this.amount = amount;
    this.name = name;
    this.selected = selected;
    this.selectedBox = selectedBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters, but attaching is done by hand; with
    // attachToParent true the parent must not be null, as addView is called on it.
    View root = inflater.inflate(R.layout.view_holder_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFilterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up when a break leaves the block, so the error names the first
    // view missing in the order amount, name, selected, selectedBox.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selectedBox;
      FrameLayout selectedBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedBox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException instead of the
      // missing-view error.
      return new ViewHolderFilterBinding((LinearLayout) rootView, amount, name, selected, selectedBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
