/*
 * Binds the inline variant block layout to its options list. inflate inflates the layout,
 * optionally adds it to a parent and passes the root to bind. bind finds the list by id and throws
 * if it is absent. The root is cast to FrameLayout, so bind accepts only a root of that type.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

/**
 * View binding for the inline variant selection block.
 */
public final class ItemBlockVariantInlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView productOptionsRecyclerView;

  /**
   * Private, so instances come only from bind, once the options list has been found.
   */
  private ItemBlockVariantInlineBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView productOptionsRecyclerView) {
    this.rootView = rootView;
    this.productOptionsRecyclerView = productOptionsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockVariantInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockVariantInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added to the parent by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_variant_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockVariantInlineBinding bind(@NonNull View rootView) {
    int id;
    // A missing options list breaks out of the labelled block with id still holding its id, and
    // the code falls through to the single throw.
    missingId: {
      id = R.id.productOptionsRecyclerView;
      RecyclerView productOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productOptionsRecyclerView == null) {
        break missingId;
      }

      return new ItemBlockVariantInlineBinding((FrameLayout) rootView, productOptionsRecyclerView);
    }
    // Resolves the numeric id to its resource name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
