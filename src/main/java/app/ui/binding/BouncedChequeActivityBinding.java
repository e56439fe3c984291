/*
 * Holds typed references into the view tree inflated from activity_bounced_cheque: its
 * LinearLayoutCompat root, a FrameLayout fragment container and a nested toolbar binding. inflate
 * creates the views and can attach them to a parent, then hands the root to bind. bind resolves
 * the two children in a fixed order and throws a NullPointerException carrying the resource name
 * of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bki.mobilebanking.android.R;

import androidx.viewbinding.ViewBindings;

public final class BouncedChequeActivityBinding {
  public final FrameLayout fragmentContainer;

  public final ToolbarLayoutBinding toolbar;

  public final LinearLayoutCompat root;

  public BouncedChequeActivityBinding(LinearLayoutCompat root, FrameLayout fragmentContainer,
      ToolbarLayoutBinding toolbar) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayoutCompat getRoot() {
    return root;
  }

  public static BouncedChequeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BouncedChequeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the view is added to parent at most once, through the
    // explicit addView. Passing attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_bounced_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BouncedChequeActivityBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because only the nested ToolbarLayoutBinding
      // needs its concrete type.
      id = R.id.toolbar_bouncedChequeActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root is cast to LinearLayoutCompat. A layout with a different root class throws
      // ClassCastException here even when both children were found.
      return new BouncedChequeActivityBinding((LinearLayoutCompat) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
