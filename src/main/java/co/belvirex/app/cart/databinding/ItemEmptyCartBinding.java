/*
 * Binds the empty-cart layout: inflate builds the view tree from item_empty_cart and passes it to
 * bind. bind looks up five children by id, reuses the root as a sixth field, and hands them all to
 * the private constructor. Any missing child aborts with an exception naming it, so a returned
 * binding always has every field set.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;
import co.belvirex.app.utils.customviews.ThemedBoundedButton;

public final class ItemEmptyCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ThemedBoundedButton continueButton;

  @NonNull
  public final TextView emptyCartTitle;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for it;
   * getRoot() and placeholder are interchangeable.
   */
  @NonNull
  public final ConstraintLayout placeholder;

  @NonNull
  public final TextView textView3;

  private ItemEmptyCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ThemedBoundedButton continueButton,
      @NonNull TextView emptyCartTitle, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout placeholder, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.continueButton = continueButton;
    this.emptyCartTitle = emptyCartTitle;
    this.imageView2 = imageView2;
    this.placeholder = placeholder;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens on the next line only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_empty_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a failed lookup, control leaves this block with id set to the missing view's id, so the
    // order below decides which view is named when several are absent.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ThemedBoundedButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emptyCartTitle;
      TextView emptyCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Taken from the root directly, with no lookup and no update to id, so this step cannot fail
      // as missing and is never named in the error message. It does throw ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout placeholder = (ConstraintLayout) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ItemEmptyCartBinding((ConstraintLayout) rootView, constraintLayout, continueButton,
          emptyCartTitle, imageView2, placeholder, textView3);
    }
    // For example, when the first four lookups succeed and textView3 returns null, the message
    // names textView3 by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
