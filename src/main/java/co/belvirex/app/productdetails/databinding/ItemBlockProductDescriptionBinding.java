/*
 * Binds the product description block layout to its title text. inflate inflates the layout,
 * optionally adds it to a parent and passes the root to bind. bind finds the title by id and
 * throws if it is absent. The root is cast to FrameLayout, so bind accepts only a root of that
 * type.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

/**
 * View binding for the product description block.
 */
public final class ItemBlockProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTitle;

  /**
   * Private, so an instance exists only after bind has found the title.
   */
  private ItemBlockProductDescriptionBinding(@NonNull FrameLayout rootView, @NonNull TextView descriptionTitle) {
    this.rootView = rootView;
    this.descriptionTitle = descriptionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The root is added to the parent by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labelled block has a single exit: a missing title breaks out
    // with id still set to the title's id.
    missingId: {
      id = R.id.descriptionTitle;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      return new ItemBlockProductDescriptionBinding((FrameLayout) rootView, descriptionTitle);
    }
    // Resolves that id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
