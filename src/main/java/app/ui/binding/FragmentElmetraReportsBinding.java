/*
 * Inflates fragment_elmetra_reports and resolves its eight child views into final fields,
 * returning them together with the ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up each view by id in a fixed order and stops at the first one it
 * cannot find. In that case it throws a NullPointerException carrying that view's resource name
 * instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

/**
 * Binding for fragment_elmetra_reports: two cards with their label texts, two key/value rows, a
 * LinearLayout and a ViewPager2. After bind returns, all eight child fields are non-null.
 */
public final class FragmentElmetraReportsBinding {
  public final ConstraintLayout rootView;

  /**
   * Each card is looked up separately from its label text; both are searched for from the root,
   * not from inside the card.
   */
  public final CardView inquiryInstallmentCard;

  public final CardView loanDetailsCard;

  public final KeyValueView customerNameView;

  public final KeyValueView invoiceDateView;

  /**
   * Found under linearLayout_elmetraReportsFragment and required like every other child; its
   * contents are not examined here.
   */
  public final LinearLayout container;

  public final TextView inquiryInstallmentText;

  public final TextView loanDetailsText;

  /**
   * A ViewPager2 found by id only; no adapter or page state is set during binding.
   */
  public final ViewPager2 pager;

  public FragmentElmetraReportsBinding(ConstraintLayout rootView,
      CardView inquiryInstallmentCard, CardView loanDetailsCard, KeyValueView customerNameView,
      KeyValueView invoiceDateView, LinearLayout container, TextView inquiryInstallmentText,
      TextView loanDetailsText, ViewPager2 pager) {
    this.rootView = rootView;
    this.inquiryInstallmentCard = inquiryInstallmentCard;
    this.loanDetailsCard = loanDetailsCard;
    this.customerNameView = customerNameView;
    this.invoiceDateView = invoiceDateView;
    this.container = container;
    this.inquiryInstallmentText = inquiryInstallmentText;
    this.loanDetailsText = loanDetailsText;
    this.pager = pager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentElmetraReportsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentElmetraReportsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root comes back from inflate; a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_elmetra_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElmetraReportsBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order: two cards, two key/value rows, the LinearLayout, two texts, then
    // the pager. For example, if both the second card and the pager are absent, only the second
    // card's id is named.
    missingId: {
      id = R.id.cardView_elmetraReportsFragment_inquiryInstallment;
      CardView inquiryInstallmentCard = ViewBindings.findChildViewById(rootView, id);
      if (inquiryInstallmentCard == null) {
        break missingId;
      }

      id = R.id.cardView_elmetraReportsFragment_loanDetails;
      CardView loanDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsCard == null) {
        break missingId;
      }

      id = R.id.keyvalue_elmetraReportsFragment_customerName;
      // findChildViewById is generic, so its result is cast to KeyValueView on assignment. A view
      // with this id but of another type throws ClassCastException rather than being treated as
      // missing.
      KeyValueView customerNameView = ViewBindings.findChildViewById(rootView, id);
      if (customerNameView == null) {
        break missingId;
      }

      id = R.id.keyvalue_elmetraReportsFragment_invoiceDate;
      KeyValueView invoiceDateView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDateView == null) {
        break missingId;
      }

      id = R.id.linearLayout_elmetraReportsFragment;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.textView_elmetraReportsFragment_inquiryInstallment;
      TextView inquiryInstallmentText = ViewBindings.findChildViewById(rootView, id);
      if (inquiryInstallmentText == null) {
        break missingId;
      }

      id = R.id.textView_elmetraReportsFragment_loanDetails;
      TextView loanDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsText == null) {
        break missingId;
      }

      id = R.id.viewPager_elmetraReportsFragment;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The two CardViews, two
      // KeyValueViews and two TextViews share types, so swapping a pair would still compile and
      // silently mislabel the fields.
      return new FragmentElmetraReportsBinding((ConstraintLayout) rootView,
          inquiryInstallmentCard, loanDetailsCard, customerNameView, invoiceDateView, container,
          inquiryInstallmentText, loanDetailsText, pager);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
