/*
 * Holds typed references to the balance text and icon of the loyalty balance view, whose root is a
 * LinearLayout. Its bind is called after inflate and also directly by
 * ViewLoyaltyBalanceWithProgressBarBinding, which binds an included copy of this layout through
 * it.
 */
package co.belvirex.app.loyalty.databinding;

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
import co.belvirex.app.loyalty.R;

public final class ViewLoyaltyBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final ImageView imageView;

  private ViewLoyaltyBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loyalty_balance, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent. Inflation above did not attach the root, so this adds
      // it exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoyaltyBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balanceTextView;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, and that
      // includes the root of an included copy.
      return new ViewLoyaltyBalanceBinding((LinearLayout) rootView, balanceTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
