/*
 * Gives typed access to the item_product_tag layout. inflate builds the views from the resource
 * and passes the root to bind, which finds the tag text view by id and wraps it with the root.
 * Every path to a binding goes through bind, so a missing view fails when the binding is created,
 * not later.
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
 * View binding for one product tag.
 */
public final class ItemProductTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView productTag;

  private ItemProductTagBinding(@NonNull FrameLayout rootView, @NonNull TextView productTag) {
    this.rootView = rootView;
    this.productTag = productTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductTagBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early leaves id on the view that wasn't found. The code after
    // the block turns that id into its resource name for the exception message.
    missingId: {
      id = R.id.productTag;
      TextView productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      return new ItemProductTagBinding((FrameLayout) rootView, productTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
