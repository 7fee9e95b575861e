/*
 * Gives the address form typed, non-null access to its views. Both inflate overloads build the
 * activity_address layout and pass the root to bind. bind looks each required child up by id in a
 * fixed order and builds the binding only when all ten are found; the first missing one ends the
 * lookup with a NullPointerException naming its resource. The root itself must be a LinearLayout,
 * since bind casts it.
 */
package co.belvirex.app.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.address.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout billingCheckboxLayout;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText provinceEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox shippingCheckbox;

  @NonNull
  public final EditText streetEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText unitEditText;

  @NonNull
  public final EditText zipEditText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout billingCheckboxLayout, @NonNull EditText cityEditText, @NonNull EditText emailEditText, @NonNull EditText provinceEditText, @NonNull Button saveButton, @NonNull CheckBox shippingCheckbox, @NonNull EditText streetEditText, @NonNull Toolbar toolbar, @NonNull EditText unitEditText, @NonNull EditText zipEditText) {
    this.rootView = rootView;
    this.billingCheckboxLayout = billingCheckboxLayout;
    this.cityEditText = cityEditText;
    this.emailEditText = emailEditText;
    this.provinceEditText = provinceEditText;
    this.saveButton = saveButton;
    this.shippingCheckbox = shippingCheckbox;
    this.streetEditText = streetEditText;
    this.toolbar = toolbar;
    this.unitEditText = unitEditText;
    this.zipEditText = zipEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, as for an activity's content view.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here: the parent lends only layout parameters, and the root
    // is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a break leaves the block it still names the view that
    // was missing.
    int id;
    // Only a break leaves this block, since its end returns; any break falls through to the throw
    // below.
    missingId: {
      id = R.id.billingCheckboxLayout;
      LinearLayout billingCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.provinceEditText;
      EditText provinceEditText = ViewBindings.findChildViewById(rootView, id);
      if (provinceEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shippingCheckbox;
      CheckBox shippingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (shippingCheckbox == null) {
        break missingId;
      }

      id = R.id.streetEditText;
      EditText streetEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitEditText;
      EditText unitEditText = ViewBindings.findChildViewById(rootView, id);
      if (unitEditText == null) {
        break missingId;
      }

      id = R.id.zipEditText;
      EditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; a root that is not a LinearLayout fails
      // the cast here.
      return new ActivityAddressBinding((LinearLayout) rootView, billingCheckboxLayout, cityEditText, emailEditText, provinceEditText, saveButton, shippingCheckbox, streetEditText, toolbar, unitEditText, zipEditText);
    }
    // getResourceName gives the full package:type/entry name. For example, with no zipEditText in
    // the layout, id is still R.id.zipEditText and the message ends in that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
