/*
 * Holds typed references to the ConstraintLayout root and thirteen required child views of the
 * fragment_accounting layout. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks the views up by id in a fixed order, stops at the first one it cannot find and throws
 * a NullPointerException naming it, and otherwise hands all of them to the constructor. Several
 * fields have names that differ from the ids they are found under, so the constructor is where
 * each id is matched to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class FragmentAccountingBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the card found under the cardView_inquiryDetailsFragment_deposit id.
   */
  public final CardView greenTabCard;

  /**
   * Holds the card found under the cardView_inquiryDetailsFragment_withdrawal id.
   */
  public final CardView redTabCard;

  /**
   * Holds the edit text found under customEditText_accountingFragment_accounts.
   */
  public final CustomEditText accountSelector;

  /**
   * Holds the edit text found under customEditText_accountingFragment_dateFrom.
   */
  public final CustomEditText startDateInput;

  /**
   * Holds the edit text found under customEditText_accountingFragment_toDate.
   */
  public final CustomEditText endDateInput;

  public final CustomTextView customTextViewAccountingFragmentNoTransactionFound;

  /**
   * This field and the two after it are found under the floatLabeledEditText_accountingFragment
   * ids and keep those names; they are separate from the three CustomEditText fields above.
   */
  public final FloatLabeledEditText floatLabeledEditTextAccountingFragment;

  public final FloatLabeledEditText floatLabeledEditTextAccountingFragmentDateFrom;

  public final FloatLabeledEditText floatLabeledEditTextAccountingFragmentToDate;

  public final LinearLayout linearLayoutAccountingFragment;

  public final LinearLayout linearLayoutAccountingFragmentDates;

  public final RecyclerView recyclerViewAccountingFragmentMonth;

  public final ViewPager2 viewPagerAccountingFragment;

  /**
   * Parameters arrive in the same order as bind's lookups. Many share a type, such as the two
   * CardViews, the three CustomEditTexts and the three FloatLabeledEditTexts, so swapping two of
   * the same type would still compile but put views into the wrong fields.
   */
  public FragmentAccountingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewInquiryDetailsFragmentDeposit,
      @NonNull CardView cardViewInquiryDetailsFragmentWithdrawal,
      @NonNull CustomEditText customEditTextAccountingFragmentAccounts,
      @NonNull CustomEditText customEditTextAccountingFragmentDateFrom,
      @NonNull CustomEditText customEditTextAccountingFragmentToDate,
      @NonNull CustomTextView customTextViewAccountingFragmentNoTransactionFound,
      @NonNull FloatLabeledEditText floatLabeledEditTextAccountingFragment,
      @NonNull FloatLabeledEditText floatLabeledEditTextAccountingFragmentDateFrom,
      @NonNull FloatLabeledEditText floatLabeledEditTextAccountingFragmentToDate,
      @NonNull LinearLayout linearLayoutAccountingFragment,
      @NonNull LinearLayout linearLayoutAccountingFragmentDates,
      @NonNull RecyclerView recyclerViewAccountingFragmentMonth,
      @NonNull ViewPager2 viewPagerAccountingFragment) {
    this.rootView = rootView;
    // The renaming happens here. The deposit card becomes greenTabCard and the withdrawal card
    // becomes redTabCard. The accounts, dateFrom and toDate edit texts become accountSelector,
    // startDateInput and endDateInput.
    this.greenTabCard = cardViewInquiryDetailsFragmentDeposit;
    this.redTabCard = cardViewInquiryDetailsFragmentWithdrawal;
    this.accountSelector = customEditTextAccountingFragmentAccounts;
    this.startDateInput = customEditTextAccountingFragmentDateFrom;
    this.endDateInput = customEditTextAccountingFragmentToDate;
    this.customTextViewAccountingFragmentNoTransactionFound = customTextViewAccountingFragmentNoTransactionFound;
    this.floatLabeledEditTextAccountingFragment = floatLabeledEditTextAccountingFragment;
    this.floatLabeledEditTextAccountingFragmentDateFrom = floatLabeledEditTextAccountingFragmentDateFrom;
    this.floatLabeledEditTextAccountingFragmentToDate = floatLabeledEditTextAccountingFragmentToDate;
    this.linearLayoutAccountingFragment = linearLayoutAccountingFragment;
    this.linearLayoutAccountingFragmentDates = linearLayoutAccountingFragmentDates;
    this.recyclerViewAccountingFragmentMonth = recyclerViewAccountingFragmentMonth;
    this.viewPagerAccountingFragment = viewPagerAccountingFragment;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so it can be handed to a fragment or
   * container as the content view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params;
    // attaching is done by addView below, so the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_accounting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // A break jumps past the return to the throw, so control reaches the throw only when a lookup
    // failed; later lookups are skipped.
    missingId: {
      // Lookups follow the constructor's parameter order. If several views are missing, only the
      // first in this order is reported; for example, if both cards are absent, the message names
      // the deposit id.
      id = R.id.cardView_inquiryDetailsFragment_deposit;
      CardView cardViewInquiryDetailsFragmentDeposit = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewInquiryDetailsFragmentDeposit == null) {
        break missingId;
      }

      id = R.id.cardView_inquiryDetailsFragment_withdrawal;
      CardView cardViewInquiryDetailsFragmentWithdrawal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewInquiryDetailsFragmentWithdrawal == null) {
        break missingId;
      }

      id = R.id.customEditText_accountingFragment_accounts;
      CustomEditText customEditTextAccountingFragmentAccounts = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (customEditTextAccountingFragmentAccounts == null) {
        break missingId;
      }

      id = R.id.customEditText_accountingFragment_dateFrom;
      CustomEditText customEditTextAccountingFragmentDateFrom = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (customEditTextAccountingFragmentDateFrom == null) {
        break missingId;
      }

      id = R.id.customEditText_accountingFragment_toDate;
      CustomEditText customEditTextAccountingFragmentToDate = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (customEditTextAccountingFragmentToDate == null) {
        break missingId;
      }

      id = R.id.customTextView_accountingFragment_noTransactionFound;
      CustomTextView customTextViewAccountingFragmentNoTransactionFound = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewAccountingFragmentNoTransactionFound == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_accountingFragment;
      FloatLabeledEditText floatLabeledEditTextAccountingFragment = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextAccountingFragment == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_accountingFragment_dateFrom;
      FloatLabeledEditText floatLabeledEditTextAccountingFragmentDateFrom = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextAccountingFragmentDateFrom == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_accountingFragment_toDate;
      FloatLabeledEditText floatLabeledEditTextAccountingFragmentToDate = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextAccountingFragmentToDate == null) {
        break missingId;
      }

      id = R.id.linearLayout_accountingFragment;
      LinearLayout linearLayoutAccountingFragment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountingFragment == null) {
        break missingId;
      }

      id = R.id.linearLayout_accountingFragment_dates;
      LinearLayout linearLayoutAccountingFragmentDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAccountingFragmentDates == null) {
        break missingId;
      }

      id = R.id.recyclerView_accountingFragment_month;
      // The cast requires the view under this id to be a RecyclerView or a subclass. A view of
      // another type raises ClassCastException here instead of the missing-view error.
      RecyclerView recyclerViewAccountingFragmentMonth = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccountingFragmentMonth == null) {
        break missingId;
      }

      id = R.id.viewPager_accountingFragment;
      // Looked up last, so a missing ViewPager2 is reported only when all twelve earlier views
      // were found.
      ViewPager2 viewPagerAccountingFragment = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAccountingFragment == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // ConstraintLayout is detected only when all child views are present.
      return new FragmentAccountingBinding((ConstraintLayout) rootView,
          cardViewInquiryDetailsFragmentDeposit, cardViewInquiryDetailsFragmentWithdrawal,
          customEditTextAccountingFragmentAccounts, customEditTextAccountingFragmentDateFrom,
          customEditTextAccountingFragmentToDate, customTextViewAccountingFragmentNoTransactionFound,
          floatLabeledEditTextAccountingFragment, floatLabeledEditTextAccountingFragmentDateFrom,
          floatLabeledEditTextAccountingFragmentToDate, linearLayoutAccountingFragment,
          linearLayoutAccountingFragmentDates, recyclerViewAccountingFragmentMonth,
          viewPagerAccountingFragment);
    }
    // getResourceName gives the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, a layout without one of these views fails at inflate or bind time,
    // not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
