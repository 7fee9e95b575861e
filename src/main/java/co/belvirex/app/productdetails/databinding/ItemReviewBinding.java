/*
 * Wraps one item_review row. inflate builds it from the layout, and bind collects its five
 * required children (rating bar, title, content, user name and verified icon) into final fields
 * beside the LinearLayout root. bind checks them in a fixed order and stops at the first one it
 * can't find, so the exception names only that view even if others are missing too.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

/**
 * View binding for one user review.
 */
public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewContent;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedIcon;

  private ItemReviewBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar, @NonNull TextView reviewContent, @NonNull TextView reviewTitle, @NonNull TextView userName, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.reviewContent = reviewContent;
    this.reviewTitle = reviewTitle;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review, parent, false);
    // A true attachToParent needs a non-null parent. The view is first inflated without attaching,
    // so parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the failing view. For
    // example, a layout with no reviewTitle fails at the third check and reports reviewTitle.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewContent;
      TextView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view from another layout makes bind throw
      // ClassCastException instead of the missing-view error.
      return new ItemReviewBinding((LinearLayout) rootView, ratingBar, reviewContent, reviewTitle, userName, verifiedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
