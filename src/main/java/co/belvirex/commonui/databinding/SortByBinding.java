/*
 * Binds the sort-by layout: a LinearLayout holding one label. inflate creates the tree and calls
 * bind. bind returns a binding only if sortLabel is found, and otherwise throws an exception
 * naming that id.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * A ViewBinding created to sync with sort_by.xml
 */
public final class SortByBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, exposed unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sortLabel;

  private SortByBinding(@NonNull LinearLayout rootView, @NonNull TextView sortLabel) {
    this.rootView = rootView;
    this.sortLabel = sortLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortByBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout params from a container until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand after inflating. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortByBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sortLabel;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new SortByBinding((LinearLayout) rootView, sortLabel);
    }
    // The only possible message ends in id/sortLabel, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
