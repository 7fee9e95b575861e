/*
 * Binds fragment_user_authentication's root ConstraintLayout to its seven required children: a
 * container, two swap text views, the logo, a progress bar, a constraint Group and a
 * change-password text. The constructor is private, so every binding comes from bind. Both inflate
 * overloads inflate without attaching, add the root to the parent when asked, and then call bind.
 * bind checks the children in field order and stops at the first absent one, so a binding is
 * either complete or never made.
 */
package co.belvirex.app.account.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.account.R;

/**
 * A ViewBinding created to sync with fragment_user_authentication.xml
 */
public final class FragmentUserAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView fragmentSwapActionTextView;

  @NonNull
  public final TextView fragmentSwapHintTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group swapGroup;

  @NonNull
  public final TextView textViewChangePassword;

  /**
   * The arguments follow the field order; all are non-null because only bind calls this, after
   * every lookup has succeeded.
   */
  private FragmentUserAuthenticationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView, @NonNull TextView fragmentSwapActionTextView, @NonNull TextView fragmentSwapHintTextView, @NonNull ImageView logoImageView, @NonNull ProgressBar progressBar, @NonNull Group swapGroup, @NonNull TextView textViewChangePassword) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.fragmentSwapActionTextView = fragmentSwapActionTextView;
    this.fragmentSwapHintTextView = fragmentSwapHintTextView;
    this.logoImageView = logoImageView;
    this.progressBar = progressBar;
    this.swapGroup = swapGroup;
    this.textViewChangePassword = textViewChangePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_user_authentication, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null; with false, the parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.fragmentSwapActionTextView;
      TextView fragmentSwapActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwapActionTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSwapHintTextView;
      TextView fragmentSwapHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwapHintTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swapGroup;
      Group swapGroup = ViewBindings.findChildViewById(rootView, id);
      if (swapGroup == null) {
        break missingId;
      }

      id = R.id.textViewChangePassword;
      TextView textViewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangePassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentUserAuthenticationBinding((ConstraintLayout) rootView, containerView, fragmentSwapActionTextView, fragmentSwapHintTextView, logoImageView, progressBar, swapGroup, textViewChangePassword);
    }
    // getResourceName turns the failed id into its "package:id/name" form for the message, and
    // throws Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
