/*
 * Binds three children under a ConstraintLayout root: two CustomTextView views and a
 * SimpleRecyclerView list. inflate creates the layout and hands it to bind, which checks that each
 * of the three children exists before it builds the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Handles {@code fragment_category_detail_by_transactions.xml}
 */
public final class CategoryDetailByTransactionsBinding {
    public final ConstraintLayout root;
    public final CustomTextView noTransactionFoundText;
    public final CustomTextView titleText;
    public final SimpleRecyclerView transactionsList;

    public CategoryDetailByTransactionsBinding(
            ConstraintLayout root,
            CustomTextView noTransactionFoundText,
            CustomTextView titleText,
            SimpleRecyclerView transactionsList) {

        this.root = root;
        this.noTransactionFoundText = noTransactionFoundText;
        this.titleText = titleText;
        this.transactionsList = transactionsList;
    }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static CategoryDetailByTransactionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching and is added to parent only when attachToParent is
   * true. That case requires a non-null parent, since addView is called on it directly.
   */
  public static CategoryDetailByTransactionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_detail_by_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no labelled block here, so a failed check simply falls out of the nested ifs. id is
   * reassigned before each lookup, so it still names the missing view when the exception is built.
   */
  public static CategoryDetailByTransactionsBinding bind(View rootView) {
    int id = R.id.customTextView_categoryDetailByTransactionsFragment_noTransactionFound;
    CustomTextView noTransactionFoundText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);

    if (noTransactionFoundText != null) {
      id = R.id.customTextView_categoryDetailByTransactionsFragment_title;
      CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);

      if (titleText != null) {
        id = R.id.simpleRecyclerView_categoryDetailByTransactionsFragment;
        SimpleRecyclerView transactionsList = (SimpleRecyclerView) ViewBindings.findChildViewById(rootView, id);

        if (transactionsList != null) {
          // The root is cast to ConstraintLayout without a check, so a root of another type throws
          // ClassCastException here.
          return new CategoryDetailByTransactionsBinding((ConstraintLayout) rootView, noTransactionFoundText, titleText, transactionsList);
        }
      }
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
