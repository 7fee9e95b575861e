/*
 * Binds the push-notification opt-in sheet: a LinearLayout root holding accept and decline buttons
 * and a title TextView. Callers get an instance from inflate, which inflates detached, adds the
 * root to a parent on request, then calls bind, or they call bind directly on a view they already
 * have. bind checks the three children in a fixed order and throws for the first one absent, so
 * every field of a returned binding is non-null.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.R;

/**
 * View binding for the push notifications opt-in sheet.
 */
public final class SheetPushEngagementBinding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast means the sheet layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pushEngagementAccept;

  @NonNull
  public final Button pushEngagementDecline;

  @NonNull
  public final TextView pushEngagementTitle;

  private SheetPushEngagementBinding(@NonNull LinearLayout rootView, @NonNull Button pushEngagementAccept, @NonNull Button pushEngagementDecline, @NonNull TextView pushEngagementTitle) {
    this.rootView = rootView;
    this.pushEngagementAccept = pushEngagementAccept;
    this.pushEngagementDecline = pushEngagementDecline;
    this.pushEngagementTitle = pushEngagementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPushEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPushEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.sheet_push_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPushEngagementBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the exception reports the first missing view.
    int id;
    // Lookups run accept, decline, title. For example, if accept and decline exist but the title
    // is missing, id is pushEngagementTitle at the break, and the message names it. If both
    // buttons are missing, only pushEngagementAccept is reported.
    missingId: {
      id = R.id.pushEngagementAccept;
      Button pushEngagementAccept = ViewBindings.findChildViewById(rootView, id);
      if (pushEngagementAccept == null) {
        break missingId;
      }

      id = R.id.pushEngagementDecline;
      Button pushEngagementDecline = ViewBindings.findChildViewById(rootView, id);
      if (pushEngagementDecline == null) {
        break missingId;
      }

      id = R.id.pushEngagementTitle;
      TextView pushEngagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushEngagementTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new SheetPushEngagementBinding((LinearLayout) rootView, pushEngagementAccept, pushEngagementDecline, pushEngagementTitle);
    }
    // Reached only through a break. getResourceName gives a readable name for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
