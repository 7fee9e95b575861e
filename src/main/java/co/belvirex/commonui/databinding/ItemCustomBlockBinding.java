/*
 * Binds the custom block layout: a FrameLayout root holding a container FrameLayout and a progress
 * bar. inflate creates the tree and calls bind. bind returns a binding only when both children are
 * found, and otherwise throws with the name of the absent one.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemCustomBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customBlock;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private ItemCustomBlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout customBlock, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.customBlock = customBlock;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent then needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_custom_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // customBlock is sought first, so if both children are absent the message names customBlock.
      id = R.id.customBlock;
      FrameLayout customBlock = ViewBindings.findChildViewById(rootView, id);
      if (customBlock == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemCustomBlockBinding((FrameLayout) rootView, customBlock, loadingProgressBar);
    }
    // e.g. a tree without the progress bar yields a message ending in id/loadingProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
