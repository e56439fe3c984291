/*
 * Holds typed references into the view tree inflated from fragment_installment, whose root is a
 * ConstraintLayout: a CustomTextView and a SimpleRecyclerView. inflate produces the root,
 * optionally attaches it to a parent, and delegates to bind. bind fetches the text view first and
 * the list second, so a layout missing both reports the text view's id. It returns the binding
 * only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bki.mobilebanking.android.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class InstallmentFragmentBinding {
  public final CustomTextView noTransactionFound;

  public final SimpleRecyclerView installmentList;

  public final ConstraintLayout root;

  public InstallmentFragmentBinding(ConstraintLayout root, CustomTextView noTransactionFound,
      SimpleRecyclerView installmentList) {
    this.root = root;
    this.noTransactionFound = noTransactionFound;
    this.installmentList = installmentList;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static InstallmentFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstallmentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent here only provides layout parameters during inflation. Attachment happens
    // solely in the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstallmentFragmentBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.customTextView_installmentFragment_noTransactionFound;
      // The cast requires the view with this id to be a CustomTextView. A different class throws
      // ClassCastException instead of the missing-view path.
      CustomTextView noTransactionFound = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (noTransactionFound == null) {
        break missingId;
      }

      id = R.id.simpleRecyclerView_installmentFragment;
      // This is the second lookup, so it runs only after the text view was found.
      SimpleRecyclerView installmentList = (SimpleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (installmentList == null) {
        break missingId;
      }

      // Both arguments are non-null at this point, because each null lookup left the block before
      // reaching this constructor call.
      return new InstallmentFragmentBinding((ConstraintLayout) rootView, noTransactionFound,
          installmentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
