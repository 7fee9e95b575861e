/*
 * Gives typed access to the filter bottom sheet's layout. The root LinearLayout is exposed both
 * through getRoot and as filterBottomSheet, next to the apply and clear controls, the close icon,
 * the title and the options list. Inflation always goes through bind, which fails on the first
 * missing child instead of returning a partly filled binding.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;

public final class FilterDialogBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ImageView closeImageView;

  /**
   * This is the same view as rootView, taken by casting the root, so it cannot be missing the way
   * the looked-up children can.
   */
  @NonNull
  public final LinearLayout filterBottomSheet;

  @NonNull
  public final RecyclerView filterOptions;

  @NonNull
  public final TextView title;

  private FilterDialogBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton, @NonNull TextView clearButton, @NonNull ImageView closeImageView, @NonNull LinearLayout filterBottomSheet, @NonNull RecyclerView filterOptions, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
    this.closeImageView = closeImageView;
    this.filterBottomSheet = filterBottomSheet;
    this.filterOptions = filterOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The root is attached by hand, so the binding
    // wraps the root and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, so breaking out on a null reports the first absent view. For
    // example, a missing clearButton is named even if later views are missing too.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The root cannot be found by ID lookup below itself, so it is cast. Any root type other
      // than LinearLayout throws ClassCastException.
      LinearLayout filterBottomSheet = (LinearLayout) rootView;

      id = R.id.filterOptions;
      RecyclerView filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FilterDialogBottomSheetBinding((LinearLayout) rootView, applyButton, clearButton, closeImageView, filterBottomSheet, filterOptions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
