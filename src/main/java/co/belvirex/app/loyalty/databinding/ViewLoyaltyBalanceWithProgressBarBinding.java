/*
 * Holds typed references to the views of the balance card with tier and progress. Its balanceView
 * field is itself a ViewLoyaltyBalanceBinding: bind finds the included balance layout by id and
 * delegates to that class's bind before checking the six remaining views. As a result, a view
 * missing inside the balance layout is reported before any view missing here. Any missing view
 * ends the search and throws with its resource name.
 */
package co.belvirex.app.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.loyalty.R;

public final class ViewLoyaltyBalanceWithProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested holder rather than a view: callers reach the balance text and icon through it.
   */
  @NonNull
  public final ViewLoyaltyBalanceBinding balanceView;

  @NonNull
  public final TextView maxProgressTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView tierLevelTextView;

  @NonNull
  public final TextView tierNameTextView;

  private ViewLoyaltyBalanceWithProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ViewLoyaltyBalanceBinding balanceView,
      @NonNull TextView maxProgressTextView,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout,
      @NonNull TextView progressTextView,
      @NonNull TextView tierLevelTextView,
      @NonNull TextView tierNameTextView) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.maxProgressTextView = maxProgressTextView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressTextView = progressTextView;
    this.tierLevelTextView = tierLevelTextView;
    this.tierNameTextView = tierNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyBalanceWithProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyBalanceWithProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which bind must receive;
    // with a parent, the root still gets matching layout params.
    View root = inflater.inflate(R.layout.view_loyalty_balance_with_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoyaltyBalanceWithProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Found as a plain View because it is only handed on. ViewLoyaltyBalanceBinding.bind casts
      // it to LinearLayout and searches its children, throwing there if balanceTextView or
      // imageView is absent.
      id = R.id.balanceView;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }
      // This nested bind throws on its own, so its error names a child of the balance layout
      // rather than balanceView.
      ViewLoyaltyBalanceBinding binding_balanceView = ViewLoyaltyBalanceBinding.bind(balanceView);

      id = R.id.maxProgressTextView;
      TextView maxProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxProgressTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.tierLevelTextView;
      TextView tierLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelTextView == null) {
        break missingId;
      }

      id = R.id.tierNameTextView;
      TextView tierNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (tierNameTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; progressLayout is a separate LinearLayout found among its
      // descendants.
      return new ViewLoyaltyBalanceWithProgressBarBinding((LinearLayout) rootView, binding_balanceView, maxProgressTextView, progressBar, progressLayout, progressTextView, tierLevelTextView, tierNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
