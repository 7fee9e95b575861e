/*
 * Wraps the sheet_back_in_stock layout in typed fields: the terms text and the signUpButton and
 * signUpPushNotificationButton buttons, beside the LinearLayout root. inflate creates the view
 * tree and always ends in bind. bind requires all three views and throws a NullPointerException
 * naming the first one that is absent.
 */
package co.belvirex.app.productdetails.databinding;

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
import co.belvirex.app.productdetails.R;

/**
 * View binding for the back-in-stock sign-up sheet.
 */
public final class SheetBackInStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backInStockTermsAndConditionsText;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button signUpPushNotificationButton;

  private SheetBackInStockBinding(@NonNull LinearLayout rootView, @NonNull TextView backInStockTermsAndConditionsText, @NonNull Button signUpButton, @NonNull Button signUpPushNotificationButton) {
    this.rootView = rootView;
    this.backInStockTermsAndConditionsText = backInStockTermsAndConditionsText;
    this.signUpButton = signUpButton;
    this.signUpPushNotificationButton = signUpPushNotificationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBackInStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBackInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true; that case requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.sheet_back_in_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBackInStockBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order terms text, signUpButton, signUpPushNotificationButton.
    // When the block is left, id holds whichever one was being looked for, and the code below
    // names it in the exception.
    missingId: {
      id = R.id.backInStockTermsAndConditionsText;
      TextView backInStockTermsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (backInStockTermsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signUpPushNotificationButton;
      Button signUpPushNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpPushNotificationButton == null) {
        break missingId;
      }

      return new SheetBackInStockBinding((LinearLayout) rootView, backInStockTermsAndConditionsText, signUpButton, signUpPushNotificationButton);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message shows which
    // view of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
