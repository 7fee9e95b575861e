/*
 * Binds the payment block layout to its two buttons. inflate inflates the layout, optionally adds
 * it to a parent and hands the root to bind. bind finds the add-to-cart button and then the second
 * button by id and throws for the first one missing. The root is cast to LinearLayout, so bind
 * accepts only a root of that type.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

/**
 * View binding for the payment block.
 */
public final class ItemBlockPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final Button shopPayButton;

  /**
   * Private, so a binding exists only once bind has found both buttons.
   */
  private ItemBlockPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button addToCartButton,
      @NonNull Button shopPayButton) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.shopPayButton = shopPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to the parent by hand only when attachToParent
    // is true, after the parent has supplied layout params.
    View root = inflater.inflate(R.layout.item_block_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that button. The add-to-cart button is
    // checked first, so if both are missing, only it is reported.
    missingId: {
      id = R.id.addToCartButton;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.shopPayButton;
      Button shopPayButton = ViewBindings.findChildViewById(rootView, id);
      if (shopPayButton == null) {
        break missingId;
      }

      return new ItemBlockPaymentBinding((LinearLayout) rootView, addToCartButton, shopPayButton);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
