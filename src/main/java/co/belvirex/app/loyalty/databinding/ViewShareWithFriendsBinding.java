/*
 * Holds typed references to the description text and share button of the share-with-friends view,
 * rooted at a LinearLayout. inflate builds the layout and hands its root to bind. bind returns the
 * holder only when both views are present; otherwise it throws with the name of the first missing
 * one.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.loyalty.R;
import com.google.android.material.button.MaterialButton;

public final class ViewShareWithFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final MaterialButton shareButton;

  private ViewShareWithFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWithFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWithFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects; parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.view_share_with_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWithFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      // findChildViewById returns the view under the requested type without checking it. A
      // shareButton element that is not a MaterialButton or a subclass therefore fails at this
      // assignment with ClassCastException.
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ViewShareWithFriendsBinding((LinearLayout) rootView, descriptionTextView, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
