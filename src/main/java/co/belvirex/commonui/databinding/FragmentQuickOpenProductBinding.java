/*
 * Holds direct references to the quick open product layout: a done button, an image card with its
 * image, name and price text, a list and a heading text. The inflate overloads create the tree and
 * delegate to bind. bind checks the seven children in a fixed order and either returns a fully
 * populated binding or throws, so a caller never sees a partly filled one. No state is kept
 * besides the references.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.commonui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for the quick open product sheet.
 */
public final class FragmentQuickOpenProductBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, exposed through getRoot with that narrower type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button baseDoneButton;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvProduct;

  private FragmentQuickOpenProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button baseDoneButton, @NonNull MaterialCardView imageCard,
      @NonNull TextView itemName, @NonNull TextView priceTextView, @NonNull ImageView productImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.baseDoneButton = baseDoneButton;
    this.imageCard = imageCard;
    this.itemName = itemName;
    this.priceTextView = priceTextView;
    this.productImage = productImage;
    this.recyclerView = recyclerView;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickOpenProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, which gives the root no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickOpenProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is deferred to addView so that
    // bind always receives the layout's own root. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quick_open_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickOpenProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from baseDoneButton to tvProduct. Before each search, id is set, so on a break
    // it names the first view that is absent. If both itemName and tvProduct are gone, itemName is
    // the one reported.
    missingId: {
      id = R.id.baseDoneButton;
      Button baseDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (baseDoneButton == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new FragmentQuickOpenProductBinding((ConstraintLayout) rootView, baseDoneButton,
          imageCard, itemName, priceTextView, productImage, recyclerView, tvProduct);
    }
    // The message carries the full resource name in package:type/entry form, e.g. ending in
    // id/recyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
