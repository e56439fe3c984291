/*
 * Holds typed references into the view tree inflated from activity_bank_statement, whose root is a
 * LinearLayout: a FrameLayout fragment container and a nested toolbar binding. Both inflate
 * overloads end in bind. bind looks up each required child by id, wraps the toolbar view in a
 * ToolbarLayoutBinding, and then either builds the binding or throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bki.mobilebanking.android.R;

import androidx.viewbinding.ViewBindings;

public final class BankStatementActivityBinding {
  public final FrameLayout fragmentContainer;

  public final ToolbarLayoutBinding toolbar;

  public final LinearLayout root;

  public BankStatementActivityBinding(LinearLayout root, FrameLayout fragmentContainer,
      ToolbarLayoutBinding toolbar) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static BankStatementActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BankStatementActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the view, and the addView below does the attaching. Because addView is called on
    // parent, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bank_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BankStatementActivityBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_bankStatementActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new BankStatementActivityBinding((LinearLayout) rootView, fragmentContainer,
          binding_toolbar);
    }
    // getResourceName turns the numeric id left by the block into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
