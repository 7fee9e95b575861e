/*
 * Binds the product description layout to typed fields. inflate inflates the layout, optionally
 * adds it to a parent and passes the root to bind. bind finds the web view and the toolbar by id
 * and throws if either is absent. The root is cast to LinearLayout, so bind accepts only a root of
 * that type.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.app.productdetails.R;

/**
 * View binding for the product description screen.
 */
public final class ActivityProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityProductDescriptionBinding(@NonNull LinearLayout rootView, @NonNull WebView descriptionWebView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.descriptionWebView = descriptionWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent still supplies layout params during
    // inflation, and the view is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the missing view's
    // id. The single throw site below therefore names the first absent view, checked in field
    // order: web view, then toolbar.
    missingId: {
      id = R.id.descriptionWebView;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProductDescriptionBinding((LinearLayout) rootView, descriptionWebView, toolbar);
    }
    // Resolves the numeric id to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
