/*
 * Gives typed access to the views of the input dialog layout: image, inline selector, text input,
 * positive button, progress indicator and title. Both inflate overloads end in bind, which finds
 * each child by id and builds the binding only when all six exist. On the first absent view, bind
 * throws and builds nothing. The binding keeps just those references and no other state.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import co.belvirex.commonui.customviews.InlineSelectorPillView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * A ViewBinding created to sync with dialog_input.xml
 */
public final class DialogInputBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final InlineSelectorPillView inlineDiscountCodes;

  @NonNull
  public final EditText input;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView title;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull InlineSelectorPillView inlineDiscountCodes, @NonNull EditText input, @NonNull Button positiveButton, @NonNull ProgressBar progressIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.inlineDiscountCodes = inlineDiscountCodes;
    this.input = input;
    this.positiveButton = positiveButton;
    this.progressIndicator = progressIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens below, so the same
    // root reaches bind either way. attachToParent true with a null parent fails in addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the chain of null checks into a single exit. Any break skips the
    // constructor and lands on the throw, while id still holds the view being sought.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inlineDiscountCodes;
      InlineSelectorPillView inlineDiscountCodes = ViewBindings.findChildViewById(rootView, id);
      if (inlineDiscountCodes == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null. Throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogInputBinding((LinearLayout) rootView, image, inlineDiscountCodes, input, positiveButton, progressIndicator, title);
    }
    // For example, a layout lacking progressIndicator fails after image, inlineDiscountCodes,
    // input and positiveButton were found, and the message ends in id/progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
