/*
 * View binding for the fragment_hybrid_page layout. The inflate methods build the view tree, and
 * bind pulls typed references out of the inflated root. The root itself serves as customPageBlock.
 * customPagesBlockTop is found by id among its children, so a layout without that child fails as
 * soon as bind runs.
 */
package co.belvirex.hybridpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.id_VTfZmnN5Ir.hybridpagesimplementation.R;

public final class FragmentHybridPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout customPageBlock;

  public final ConstraintLayout customPagesBlockTop;

  private FragmentHybridPageBinding(ConstraintLayout rootView,
      ConstraintLayout customPageBlock,
      ConstraintLayout customPagesBlockTop) {
    this.rootView = rootView;
    this.customPageBlock = customPageBlock;
    this.customPagesBlockTop = customPagesBlockTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHybridPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHybridPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent but never attached by the inflater, so it takes parent's
    // layout params, and it is only added by hand when asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hybrid_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHybridPageBinding bind(View rootView) {
    // The root is cast directly, so customPageBlock and rootView are the same object. A root that
    // is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout customPageBlock = (ConstraintLayout) rootView;

    int id = R.id.customPagesBlockTop;
    ConstraintLayout customPagesBlockTop = ViewBindings.findChildViewById(rootView, id);
    // A missing child throws with the resource name of the id, which points at the layout that
    // lacks it.
    if (customPagesBlockTop == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentHybridPageBinding((ConstraintLayout) rootView, customPageBlock,
        customPagesBlockTop);
  }
}
