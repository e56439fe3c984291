/*
 * Gives typed access to the three buttons of the fragment_bank_statement layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass its root to bind. bind looks
 * up the buttons in a fixed order and builds the instance only when all three are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;

public final class BankStatementBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomButton accountReportButton;

  @NonNull
  public final CustomButton accountingButton;

  @NonNull
  public final CustomButton lastFiveTransactionsButton;

  /**
   * Stores the views as given without checks; bind is the path that ensures they are non-null.
   */
  public BankStatementBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton accountReportButton, @NonNull CustomButton accountingButton,
      @NonNull CustomButton lastFiveTransactionsButton) {
    this.rootView = rootView;
    this.accountReportButton = accountReportButton;
    this.accountingButton = accountingButton;
    this.lastFiveTransactionsButton = lastFiveTransactionsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated LinearLayout; attaching, if requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bank_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankStatementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    // If, say, the accounting button is absent, the break leaves id at
    // R.id.customButton_bankStatementFragment_accounting, and the lookup of the third button never
    // runs.
    missingId: {
      id = R.id.customButton_bankStatementFragment_accountReport;
      CustomButton accountReportButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (accountReportButton == null) {
        break missingId;
      }

      id = R.id.customButton_bankStatementFragment_accounting;
      CustomButton accountingButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (accountingButton == null) {
        break missingId;
      }

      id = R.id.customButton_bankStatementFragment_lastFiveTransactions;
      CustomButton lastFiveTransactionsButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (lastFiveTransactionsButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, only after all three lookups have succeeded, so a wrong
      // root type shows up as ClassCastException here.
      return new BankStatementBinding((LinearLayout) rootView, accountReportButton, accountingButton,
          lastFiveTransactionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
