/*
 * Binds the account menu row layout to a typed holder. Both inflate overloads inflate
 * item_account_menu without attaching it, add it to the parent themselves when asked, and hand the
 * root to bind. bind finds the one required child, the NavItemIconButton, and wraps the root and
 * that child together.
 */
package co.belvirex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.account.R;
import co.belvirex.app.account.utils.customviews.NavItemIconButton;

/**
 * View binding for a row of the account menu.
 */
public final class ItemAccountMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NavItemIconButton iconButton;

  private ItemAccountMenuBinding(@NonNull FrameLayout rootView, @NonNull NavItemIconButton iconButton) {
    this.rootView = rootView;
    this.iconButton = iconButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and bind gets
    // the row's own root. Passing attachToParent as true needs a non-null parent, because the row
    // is added to it.
    View root = inflater.inflate(R.layout.item_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountMenuBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block means the child was not found. id still holds its resource id,
    // so the exception names the missing view.
    missingId: {
      id = R.id.iconButton;
      NavItemIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a view whose root is one.
      return new ItemAccountMenuBinding((FrameLayout) rootView, iconButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
