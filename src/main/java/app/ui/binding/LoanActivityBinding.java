/*
 * Holds typed references into the view tree inflated from activity_loan: its LinearLayoutCompat
 * root, a FrameLayout fragment container and a nested toolbar binding. inflate optionally attaches
 * the new root to a parent before handing it to bind. bind looks up the container, then the
 * toolbar by the id toolbar_SamatActivity. It stops at the first id it cannot find and reports
 * that id's resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bki.mobilebanking.android.R;

import androidx.viewbinding.ViewBindings;

public final class LoanActivityBinding {
  public final FrameLayout fragmentContainer;

  public final ToolbarLayoutBinding toolbar;

  public final LinearLayoutCompat root;

  public LoanActivityBinding(LinearLayoutCompat root, FrameLayout fragmentContainer,
      ToolbarLayoutBinding toolbar) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayoutCompat getRoot() {
    return root;
  }

  public static LoanActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoanActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true, the addView below attaches it
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoanActivityBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_SamatActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the toolbar view found above, so the toolbar's own
      // children are resolved by ToolbarLayoutBinding.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast expects a LinearLayoutCompat root and throws ClassCastException for any other
      // root class.
      return new LoanActivityBinding((LinearLayoutCompat) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
