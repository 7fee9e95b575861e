/*
 * Turns the item_inline_product_option layout into a typed holder. Both inflate overloads build
 * the view tree and hand it to bind, which looks up the single required child by id and keeps it
 * next to the root. A binding exists only once that child was found, so its fields are never null.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;
import co.belvirex.commonui.customviews.InlineSelectorPillView;

/**
 * View binding for one inline product option row.
 */
public final class ItemInlineProductOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InlineSelectorPillView inlineProductOption;

  private ItemInlineProductOptionBinding(@NonNull FrameLayout rootView, @NonNull InlineSelectorPillView inlineProductOption) {
    this.rootView = rootView;
    this.inlineProductOption = inlineProductOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent only supplies layout params. The view is added by
    // addView only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inline_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineProductOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inlineProductOption;
      InlineSelectorPillView inlineProductOption = ViewBindings.findChildViewById(rootView, id);
      if (inlineProductOption == null) {
        break missingId;
      }

      // bind must get a view inflated from this layout, since the root is cast to FrameLayout.
      return new ItemInlineProductOptionBinding((FrameLayout) rootView, inlineProductOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
