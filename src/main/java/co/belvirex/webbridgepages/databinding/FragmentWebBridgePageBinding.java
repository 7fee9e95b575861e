/*
 * Binds the fragment_web_bridge_page layout to typed fields for its ConstraintLayout root, an
 * inner ConstraintLayout and a ProgressBar. Both inflate paths end in bind, which looks up the two
 * children by id and fails at once if either is absent.
 */
package co.belvirex.webbridgepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.webbridgepages.R;

public final class FragmentWebBridgePageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout customPagesBlockTop;

  public final ProgressBar progressIndicator;

  private FragmentWebBridgePageBinding(ConstraintLayout rootView,
      ConstraintLayout customPagesBlockTop, ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.customPagesBlockTop = customPagesBlockTop;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentWebBridgePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebBridgePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. The view is
    // then added by hand, which throws a NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_web_bridge_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebBridgePageBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves the labelled block for one error path. id holds the last id tried,
    // so the message names the view that was missing.
    missingId: {
      id = R.id.customPagesBlockTop;
      ConstraintLayout customPagesBlockTop = ViewBindings.findChildViewById(rootView, id);
      if (customPagesBlockTop == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWebBridgePageBinding((ConstraintLayout) rootView, customPagesBlockTop,
          progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
