/*
 * Holds typed references to the views of the activity_background_webview layout: a FrameLayout
 * root and the WebView inside it. Both inflate overloads inflate the layout and pass the root to
 * bind, which finds the WebView by id. If the WebView is absent, bind throws a
 * NullPointerException naming the missing resource id, so no binding ever holds a null view.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;

/**
 * A ViewBinding created to sync with activity_background_webview.xml
 */
public final class ActivityBackgroundWebviewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it, so the layout's root must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView backgroundWebview;

  private ActivityBackgroundWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView backgroundWebview) {
    this.rootView = rootView;
    this.backgroundWebview = backgroundWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params and the root is added by hand below. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_background_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundWebviewBinding bind(@NonNull View rootView) {
    int id = R.id.backgroundWebview;
    // Searches the children of rootView for the WebView id; a null result means the layout lacks
    // it.
    WebView backgroundWebview = ViewBindings.findChildViewById(rootView, id);
    if (backgroundWebview == null) {
      // Turns the numeric id into its resource name so the exception message names the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ActivityBackgroundWebviewBinding((FrameLayout) rootView, backgroundWebview);
  }
}
