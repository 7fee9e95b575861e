/*
 * Binds the activity_home layout: a ConstraintLayout root holding the top bar, two cart icons,
 * start and end navigation items, a country spinner, a logout control, a Compose host and a
 * fragment container for navigation. Inflation goes through inflate, which calls bind. bind looks
 * up each child by id in field order and throws naming the first one not found, so a returned
 * binding always holds all fifteen views. parentLayout is not looked up: it is the root view
 * itself, so it and getRoot return the same object.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;
import co.belvirex.app.utils.customviews.CartIconView;

/**
 * cartIconView and startCartIconView are separate views with distinct ids, and both must exist in
 * the layout for bind to succeed.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final CartIconView cartIconView;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final ImageView endNavItemIcon;

  @NonNull
  public final TextView endNavItemText;

  @NonNull
  public final ComposeView homeComposeView;

  @NonNull
  public final ConstraintLayout logoutButton;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final FragmentContainerView mainNavHost;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CartIconView startCartIconView;

  @NonNull
  public final ImageView startNavItemIcon;

  @NonNull
  public final TextView startNavItemText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topbarLayout;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull CartIconView cartIconView, @NonNull Spinner countrySpinner,
      @NonNull ImageView endNavItemIcon, @NonNull TextView endNavItemText,
      @NonNull ComposeView homeComposeView, @NonNull ConstraintLayout logoutButton,
      @NonNull ImageView logoutIcon, @NonNull FragmentContainerView mainNavHost,
      @NonNull ConstraintLayout parentLayout, @NonNull CartIconView startCartIconView,
      @NonNull ImageView startNavItemIcon, @NonNull TextView startNavItemText,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout topbarLayout) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.cartIconView = cartIconView;
    this.countrySpinner = countrySpinner;
    this.endNavItemIcon = endNavItemIcon;
    this.endNavItemText = endNavItemText;
    this.homeComposeView = homeComposeView;
    this.logoutButton = logoutButton;
    this.logoutIcon = logoutIcon;
    this.mainNavHost = mainNavHost;
    this.parentLayout = parentLayout;
    this.startCartIconView = startCartIconView;
    this.startNavItemIcon = startNavItemIcon;
    this.startNavItemText = startNavItemText;
    this.toolbar = toolbar;
    this.topbarLayout = topbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root without parent-derived layout params until a
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root. With true, LayoutInflater would
    // return the parent, and bind would look for ids under the container instead.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the missing view's id out of the block to
    // the error path below.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.endNavItemIcon;
      ImageView endNavItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (endNavItemIcon == null) {
        break missingId;
      }

      id = R.id.endNavItemText;
      TextView endNavItemText = ViewBindings.findChildViewById(rootView, id);
      if (endNavItemText == null) {
        break missingId;
      }

      id = R.id.homeComposeView;
      ComposeView homeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeComposeView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ConstraintLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutIcon;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.mainNavHost;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      // The root is reused here rather than searched for, because findChildViewById looks only
      // among the root's children and would not match the root's own id. This cast runs only if
      // the nine views checked before it were found. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.startCartIconView;
      CartIconView startCartIconView = ViewBindings.findChildViewById(rootView, id);
      if (startCartIconView == null) {
        break missingId;
      }

      id = R.id.startNavItemIcon;
      ImageView startNavItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (startNavItemIcon == null) {
        break missingId;
      }

      id = R.id.startNavItemText;
      TextView startNavItemText = ViewBindings.findChildViewById(rootView, id);
      if (startNavItemText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbarLayout;
      RelativeLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      // rootView appears twice in effect: once as the binding's root and once as parentLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, appLogo, cartIconView,
          countrySpinner, endNavItemIcon, endNavItemText, homeComposeView, logoutButton, logoutIcon,
          mainNavHost, parentLayout, startCartIconView, startNavItemIcon, startNavItemText, toolbar,
          topbarLayout);
    }
    // Reached only through a break. For example, a layout lacking toolbar but holding every view
    // before it arrives here with id equal to R.id.toolbar, and the message names that resource.
    // topbarLayout is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
