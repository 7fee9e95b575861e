/*
 * Gives typed access to the sort bottom sheet's layout. The root LinearLayout is exposed both
 * through getRoot and as sortBottomSheet, together with the apply button, the close icon, the
 * option list and the title. Inflation always goes through bind. bind builds the binding only when
 * every looked-up child is present and otherwise throws, naming the first missing one.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.search.R;

public final class SortBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView closeDialogImageView;

  /**
   * This is the same object as rootView, filled by casting the root, so it is never the cause of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout sortBottomSheet;

  @NonNull
  public final ListView sortListView;

  @NonNull
  public final TextView titleTextView;

  private SortBottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton, @NonNull ImageView closeDialogImageView, @NonNull LinearLayout sortBottomSheet, @NonNull ListView sortListView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeDialogImageView = closeDialogImageView;
    this.sortBottomSheet = sortBottomSheet;
    this.sortListView = sortListView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets fitting layout params. The root is then added by
    // hand, so bind receives the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the first null lookup breaks out with its ID kept. The code
    // after the block then reports that view. If none fails, the return inside ends the method.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.closeDialogImageView;
      ImageView closeDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the lookup only searches below the root. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout sortBottomSheet = (LinearLayout) rootView;

      id = R.id.sortListView;
      ListView sortListView = ViewBindings.findChildViewById(rootView, id);
      if (sortListView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SortBottomSheetLayoutBinding((LinearLayout) rootView, applyButton, closeDialogImageView, sortBottomSheet, sortListView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
