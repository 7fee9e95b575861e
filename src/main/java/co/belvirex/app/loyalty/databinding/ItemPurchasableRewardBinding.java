/*
 * Holds typed references to the views of the purchasable-reward list item. inflate builds the
 * layout and passes its root to bind, which looks up each required child by id in a fixed order
 * and stops at the first one absent, throwing with its name. Only when all four are found does it
 * build the holder. The root is a FrameLayout, and rootLayout is a separate LinearLayout inside
 * it.
 */
package co.belvirex.app.loyalty.databinding;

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
import co.belvirex.app.loyalty.R;

public final class ItemPurchasableRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final TextView rewardNameTextView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ItemPurchasableRewardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionTextView,
      @NonNull ImageView lockImageView,
      @NonNull TextView rewardNameTextView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.lockImageView = lockImageView;
    this.rewardNameTextView = rewardNameTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasableRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasableRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // parent, yet still returns the inflated root rather than the parent, which bind needs.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purchasable_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasableRewardBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id of the view that was not found, and the message below
    // reports that id.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.rewardNameTextView;
      TextView rewardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be the FrameLayout root of this layout; any other root type
      // throws ClassCastException.
      return new ItemPurchasableRewardBinding((FrameLayout) rootView, descriptionTextView, lockImageView, rewardNameTextView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
