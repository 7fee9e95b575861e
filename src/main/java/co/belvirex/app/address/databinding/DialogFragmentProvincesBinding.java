/*
 * Binds the provinces dialog layout, a search field above a list, to typed fields. inflate builds
 * dialog_fragment_provinces and hands the root to bind. bind looks up the list and then the search
 * field, and throws a NullPointerException naming the first id it cannot find; the root must be a
 * LinearLayout.
 */
package co.belvirex.app.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.address.R;

public final class DialogFragmentProvincesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView provincesRecyclerView;

  @NonNull
  public final EditText provincesSearch;

  private DialogFragmentProvincesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView provincesRecyclerView, @NonNull EditText provincesSearch) {
    this.rootView = rootView;
    this.provincesRecyclerView = provincesRecyclerView;
    this.provincesSearch = provincesSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProvincesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProvincesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root joins parent only through addView below, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_provinces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProvincesBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the message after a break names the missing view; for
    // example, a layout without provincesSearch reports that id.
    int id;
    missingId: {
      id = R.id.provincesRecyclerView;
      RecyclerView provincesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (provincesRecyclerView == null) {
        break missingId;
      }

      id = R.id.provincesSearch;
      EditText provincesSearch = ViewBindings.findChildViewById(rootView, id);
      if (provincesSearch == null) {
        break missingId;
      }

      return new DialogFragmentProvincesBinding((LinearLayout) rootView, provincesRecyclerView, provincesSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
