/*
 * Binds the search bar views straight into a caller's container. Unlike the other bindings,
 * inflate always attaches the layout to parent and then binds parent itself. The binding's root is
 * therefore the container, and the five children are looked up beneath it. bind throws on the
 * first child it cannot find.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

/**
 * A ViewBinding created to sync with view_search_bar.xml
 */
public final class ViewSearchBarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the caller passed, not a view of this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView photoSearchImageView;

  @NonNull
  public final ImageView searchIcon;

  private ViewSearchBarBinding(@NonNull View rootView, @NonNull ImageView barcodeImageView, @NonNull ImageView clearSearchIcon, @NonNull EditText editText, @NonNull ImageView photoSearchImageView, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.clearSearchIcon = clearSearchIcon;
    this.editText = editText;
    this.photoSearchImageView = photoSearchImageView;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once, so no separate
    // addView call is made.
    inflater.inflate(R.layout.view_search_bar, parent);
    // bind runs on parent, so the children are found inside the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Order is barcode, clear, edit text, photo, search icon. id is set before each search, so a
    // break names the first absent view.
    missingId: {
      id = R.id.barcodeImageView;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.clearSearchIcon;
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.photoSearchImageView;
      ImageView photoSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchImageView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View is accepted as long as the five children
      // are found under it.
      return new ViewSearchBarBinding(rootView, barcodeImageView, clearSearchIcon, editText, photoSearchImageView, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
