/*
 * Binds the store credit layout, whose root is a LinearLayout, to typed fields for its text view
 * and toolbar. inflate builds the view tree and hands it to bind. bind looks up each required
 * child and fails with the resource name of the first one it cannot find.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ActivityStoreCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storeCreditTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStoreCreditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeCreditTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.storeCreditTextView = storeCreditTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent's layout params
    // without attaching the view. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_store_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreCreditBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a lookup returns null and breaks out of the labeled
    // block, id still holds the missing view's id. For example, with no toolbar in the layout, the
    // error names the toolbar id.
    int id;
    missingId: {
      id = R.id.storeCreditTextView;
      TextView storeCreditTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeCreditTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      return new ActivityStoreCreditBinding((LinearLayout) rootView, storeCreditTextView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
