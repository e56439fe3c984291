/*
 * Inflates fragment_my_bounced_cheque and gathers its inquiry button, account number input, list
 * and nothing-found text under a ConstraintLayout root. Both inflate overloads pass the inflated
 * root to bind. bind looks up the five children in a fixed order and returns a binding holding all
 * of them. If any lookup comes back null, it throws a NullPointerException whose message names the
 * resource of the first view not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class FragmentMyBouncedChequeBinding {
  public final ConstraintLayout rootView;

  public final CustomButton inquiryButton;

  /**
   * The editable text field for the account number; it is bound separately from the labeled
   * wrapper below.
   */
  public final CustomEditText accountNumberEditText;

  /**
   * A FloatLabeledEditText looked up under its own id; it is not derived from
   * accountNumberEditText, and each lookup must succeed by itself.
   */
  public final FloatLabeledEditText accountNumberLayout;

  public final RecyclerView recyclerView;

  /**
   * The text view under the nothingFound id; binding only checks that it exists and does not set
   * its visibility.
   */
  public final CustomTextView nothingFoundText;

  public FragmentMyBouncedChequeBinding(ConstraintLayout rootView, CustomButton inquiryButton,
      CustomEditText accountNumberEditText, FloatLabeledEditText accountNumberLayout,
      RecyclerView recyclerView, CustomTextView nothingFoundText) {
    this.rootView = rootView;
    this.inquiryButton = inquiryButton;
    this.accountNumberEditText = accountNumberEditText;
    this.accountNumberLayout = accountNumberLayout;
    this.recyclerView = recyclerView;
    this.nothingFoundText = nothingFoundText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMyBouncedChequeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyBouncedChequeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root comes back from inflate; attaching with a null
    // parent would throw in addView.
    View root = inflater.inflate(R.layout.fragment_my_bounced_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyBouncedChequeBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The button is checked first, then the two account number views, the list and the text, which
    // fixes which id is reported when several are missing.
    missingId: {
      id = R.id.btn_myBouncedChequeFragment_inquiry;
      CustomButton inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.customEditText_myBouncedChequeFragment_accountNumber;
      CustomEditText accountNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEditText == null) {
        break missingId;
      }

      // Both account number views are searched for from the root, so nesting one inside the other
      // in the layout is not needed for binding to succeed.
      id = R.id.floatLabeledEditText_myBouncedChequeFragment_accountNumber;
      FloatLabeledEditText accountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      // This id is spelled recyclerview, in lower case, unlike the other ids here; it must match
      // the layout exactly or binding stops here.
      id = R.id.recyclerview_myBouncedChequeFragment;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_myBouncedChequeFragment_nothingFound;
      CustomTextView nothingFoundText = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentMyBouncedChequeBinding((ConstraintLayout) rootView, inquiryButton,
          accountNumberEditText, accountNumberLayout, recyclerView, nothingFoundText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
