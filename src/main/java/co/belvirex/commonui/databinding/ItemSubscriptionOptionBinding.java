/*
 * Binds the subscription option row: three text views inside a LinearLayout. The inflate overloads
 * create the tree and hand the root to bind. bind finds frequencyText, price and subscriptionView,
 * and only when all three exist does it return a binding holding them. Otherwise it throws and
 * names the first one absent.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.commonui.R;

/**
 * View binding for one subscription option row.
 */
public final class ItemSubscriptionOptionBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned by getRoot for adding the row to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subscriptionView;

  private ItemSubscriptionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView frequencyText, @NonNull TextView price, @NonNull TextView subscriptionView) {
    this.rootView = rootView;
    this.frequencyText = frequencyText;
    this.price = price;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. A true attachToParent then calls addView
    // on parent, which fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_subscription_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it naming the absent view. Lookup order
    // decides which view is reported first.
    missingId: {
      id = R.id.frequencyText;
      TextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscriptionView;
      TextView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemSubscriptionOptionBinding((LinearLayout) rootView, frequencyText, price,
          subscriptionView);
    }
    // e.g. a row without price gives a message ending in id/price, and subscriptionView is then
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
