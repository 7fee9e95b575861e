/*
 * Binds the shipping option layout: an icon plus title and subtitle labels in a LinearLayout. The
 * inflate overloads create the tree and call bind. bind finds the three children by id and builds
 * the binding only when all of them exist. Otherwise it throws, naming the first child it could
 * not find.
 */
package co.belvirex.commonui.databinding;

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

import co.belvirex.commonui.R;

public final class ItemShippingOptionBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind, returned by getRoot so the row can be placed in or removed
   * from a list.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final TextView shippingSubtitleLabel;

  @NonNull
  public final TextView shippingTitleLabel;

  private ItemShippingOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView shippingIcon, @NonNull TextView shippingSubtitleLabel, @NonNull TextView shippingTitleLabel) {
    this.rootView = rootView;
    this.shippingIcon = shippingIcon;
    this.shippingSubtitleLabel = shippingSubtitleLabel;
    this.shippingTitleLabel = shippingTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params. With attachToParent true, parent must not
    // be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_shipping_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingOptionBinding bind(@NonNull View rootView) {
    int id;
    // Order is icon, then subtitle, then title. id is set before each search, so a break leaves it
    // naming the first absent view.
    missingId: {
      id = R.id.shippingIcon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      id = R.id.shippingSubtitleLabel;
      TextView shippingSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.shippingTitleLabel;
      TextView shippingTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemShippingOptionBinding((LinearLayout) rootView, shippingIcon, shippingSubtitleLabel, shippingTitleLabel);
    }
    // e.g. a row lacking the title label only fails at the last step, and the message ends in
    // id/shippingTitleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
